/* Part of the stand-in for the app's backend: the community (feed tabs and "my" lists, post and course
 * details, comments, likes and favourites, publishing text or voice posts, deleting). */
package com.ixrator.cloudmentor.server;

import static com.ixrator.cloudmentor.server.StubServer.o;

import com.ixrator.cloudmentor.server.Db.Comment;
import com.ixrator.cloudmentor.server.Db.Post;
import com.ixrator.cloudmentor.server.Db.User;
import com.ixrator.cloudmentor.server.StubServer.Req;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CommunityApi {
	static Object call(StubServer s, Req r) throws JSONException {
		Db db = s.db;
		Post p = db.post(r.get("pid"));
		User u = db.user(r.get("uid"));
		// A request without a known user owns nothing, not even the notes published signed out.
		String uid = u == null ? null : u.uid;
		return switch (r.name) {
		case "share.php" -> o("regTag", share(db, u, r));
		case "share_list.php", "my_collect.php" -> feed(s, r, u);
		case "school_detail.php", "robot_detail.php" -> p == null ? o("error", 1) : o("disnum", comments(db, p).size(), "fav", p.favs.size(),
				"top", p.likes.size(), "istop", p.likes.contains(uid) ? 1 : 0, "isfav", p.favs.contains(uid) ? 1 : 0,
				"isdel", p.uid.equals(uid) ? 1 : 0, "uid", p.uid);
		case "class_detail.php" -> {
			Db.Course c = p == null ? null : Db.find(db.courses, x -> x.class_id.equals(p.class_id));
			yield c == null ? o("error", 1) : o("class_url", s.abs(c.class_url), "class_img", s.abs(c.class_img),
					"photo", db.user(p.uid).photo, "disnum", comments(db, p).size(), "fav", p.favs.size(), "top", p.likes.size(),
					"istop", p.likes.contains(uid) ? 1 : 0, "isfav", p.favs.contains(uid) ? 1 : 0, "uid", p.uid);
		}
		case "dis_list.php" -> {
			List<JSONObject> l = new ArrayList<>();
			for (Comment c : p == null ? List.<Comment>of() : comments(db, p)) {
				User a = db.user(c.uid);
				l.add(o("headimg", a.photo, "name", a.name(), "time", c.createtime, "title", c.content, "uid", c.uid,
						"isdel", c.uid.equals(uid) ? 1 : 0, "pid", c.pid));
			}
			yield StubServer.pagedObject(l, r, 7);
		}
		case "discuss.php" -> {
			String text = r.get("content").trim();
			if (p == null || u == null || text.isEmpty()) yield o("regTag", "0", "pid", "");
			Comment c = new Comment();
			c.pid = db.newId();
			c.post = p.pid;
			c.uid = uid;
			c.touid = r.get("touid").isEmpty() ? p.uid : r.get("touid");
			c.content = text;
			c.createtime = StubServer.now();
			db.comments.add(c);
			yield o("regTag", "1", "pid", c.pid);
		}
		// type 1 like, 3 undo like, 2 favourite, 4 undo favourite
		case "update.php" -> {
			int type = r.num("type", 0);
			List<String> set = p == null || u == null || type < 1 || type > 4 ? null : type % 2 == 1 ? p.likes : p.favs;
			yield o("regTag", set != null && (type < 3 ? !set.contains(uid) && set.add(uid) : set.remove(uid)) ? "1" : "0");
		}
		// type 0 deletes the post (by its author), 1 a comment (by its writer)
		case "delete.php" -> {
			boolean ok;
			if (r.get("type").equals("0")) {
				ok = p != null && p.uid.equals(uid) && db.posts.remove(p);
				if (ok) db.comments.removeIf(c -> c.post.equals(p.pid));
			} else ok = db.comments.removeIf(c -> c.pid.equals(r.get("pid")) && c.uid.equals(uid));
			yield o("regTag", ok ? "1" : "0");
		}
		// The voice file is kept only in the server's memory under /upload/voice/, and the
		// returned URL points at this local server.
		case "/lms/app/up_voice.php" -> r.files.containsKey("file") ? o("regTag", "1", "url", s.base + s.store("voice", ".mp3", r.files.get("file")))
				: o("regTag", "0");
		default -> null;
		};
	}

	/**
	 * type is the post's kind (0/1/2); without one (the plain note screen) it is a 学习笔记 (1). Without a user the
	 * post is stored with no author ("").
	 */
	private static int share(Db db, User u, Req r) {
		String text = r.get("content").trim();
		int type = r.p.containsKey("type") ? r.num("type", -1) : 1;
		if (text.isEmpty() || type < 0 || type > 2) return 0;
		Post p = new Post();
		p.pid = db.newId();
		p.uid = u == null ? "" : u.uid;
		p.status = type;
		p.content = text;
		p.city = r.get("city");
		p.is_voice = r.num("is_voice", 0);
		p.createtime = StubServer.now();
		db.posts.add(p);
		return 1;
	}

	/**
	 * share_list (mytype 0 all, 1 mine) and my_collect (mytype 2 my favourites, 1 posts I commented on, 0 my posts
	 * others commented on), newest first, in the tab of type: 0 friends = everyone, 1 schoolfellows = authors
	 * of my school, 2 professions = authors of my liked trade.
	 */
	private static JSONObject feed(StubServer s, Req r, User me) throws JSONException {
		Db db = s.db;
		String uid = me == null ? null : me.uid;
		int tab = r.num("type", 0), my = r.num("mytype", 0);
		boolean collect = r.name.equals("my_collect.php");
		List<JSONObject> l = new ArrayList<>();
		for (Post p : Db.latest(db.posts, x -> true)) {
			User a = p.uid.isEmpty() ? new User() : db.user(p.uid);
			boolean inTab = tab == 0 || me != null && (tab == 1 ? !me.school.isEmpty() && me.school.equals(a.school)
					: !me.like_trade.isEmpty() && me.like_trade.equals(a.like_trade));
			boolean listed = !collect ? my != 1 || p.uid.equals(uid) : switch (my) {
			case 2 -> p.favs.contains(uid);
			case 1 -> comments(db, p).stream().anyMatch(c -> c.uid.equals(uid));
			default -> p.uid.equals(uid) && comments(db, p).stream().anyMatch(c -> !c.uid.equals(uid));
			};
			if (inTab && listed) l.add(item(s, p, a, uid));
		}
		return StubServer.pagedObject(l, r, 7);
	}

	/** A post as the feed shows it; a question post (4) shows the question and its mentor's answer. */
	private static JSONObject item(StubServer s, Post p, User a, String uid) throws JSONException {
		Db db = s.db;
		Db.Question q = p.status == 4 ? db.question(p.pid) : null;
		JSONObject j = o("pid", p.pid, "status", p.status, "headimg", a.photo, "name", a.name(), "createtime", p.createtime,
				"content", q != null ? q.content : p.is_voice == 1 ? s.abs(p.content) : p.content, "city", p.city,
				"disnum", comments(db, p).size(), "top", p.likes.size(), "fav", p.favs.size(), "istop", p.likes.contains(uid) ? 1 : 0,
				"isfav", p.favs.contains(uid) ? 1 : 0, "is_voice", p.is_voice);
		if (p.status == 4) {
			Db.Reply x = q == null ? null : q.answer();
			j.put("isanswer", x == null ? 0 : 1);
			if (x != null) {
				User m = db.user(q.mid);
				j.put("answer_img", m.photo).put("answer_time", x.createtime).put("answer_name", m.name()).put("answer", x.content);
			}
		}
		return j;
	}

	private static List<Comment> comments(Db db, Post p) {
		return db.comments.stream().filter(c -> c.post.equals(p.pid)).toList();
	}
}
