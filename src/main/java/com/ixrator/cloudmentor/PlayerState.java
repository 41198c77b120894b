/*
 * States of the video player; playback setup waits until the state is PLAYER_IDLE.
 */
package com.ixrator.cloudmentor;

enum PlayerState {
	PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED;
}
