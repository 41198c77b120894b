/* Part of the stand-in for the app's backend: questions and the chat on them (ask, the question lists,
 * my questions and answers, the conversation, replies, pictures, adopting an answer, changing mentor). */
package com.ixrator.cloudmentor.server;

import static com.ixrator.cloudmentor.server.StubServer.o;

import com.ixrator.cloudmentor.server.Db.Question;
import com.ixrator.cloudmentor.server.Db.User;
import com.ixrator.cloudmentor.server.StubServer.Req;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

final class QuestionApi {
	static Object call(StubServer s, Req r) throws JSONException {
		Db db = s.db;
		Question q = db.question(r.get("pid"));
		String uid = r.get("uid");
		return switch (r.name) {
		case "ask.php" -> ask(db, r);
		case "problem_list.php" -> {
			String words = r.get("keywords").trim();
			int type = r.num("type", 0), range = r.num("rangetype", 0);
			yield StubServer.paged(items(db, x -> (words.isEmpty() || x.content.contains(words))
					&& (range == 0 || x.rangetype == range) && (type == 0 || group(x) == type - 1)), r, 10);
		}
		// Without ptype it is the resume-coaching status call.
		case "record.php" -> !r.p.containsKey("ptype") ? ToolApi.coaching(db.user(uid)) : StubServer.paged(items(db,
				x -> !uid.isEmpty() && group(x) == r.num("ptype", 0) && (r.num("type", 0) == 0 ? x.sender.equals(uid)
						: x.mid.equals(uid) || x.status == 0 && x.recver.equals(uid))), r, 10);
		case "getReplyList.php" -> q == null ? o("error", 1) : replies(q, uid);
		case "sendmessage.php" -> o("regTag", send(db, q, db.user(r.get("sender")), r));
		case "up_img.php" -> r.files.containsKey("uploaded") ? o("regTag", 1, "imgurl", s.store("chat", ".jpg", r.files.get("uploaded"))) : o("regTag", 0);
		case "agree.php" -> {
			int tag = q == null ? 0 : q.mid.isEmpty() ? 2 : q.mid.equals(r.get("mid")) ? 1 : 0;
			if (tag == 1) q.status = 2;
			yield o("regTag", tag);
		}
		case "change.php" -> {
			boolean ok = q != null && q.sender.equals(uid) && q.status != 2;
			if (ok) {
				q.mid = q.recver = "";
				q.status = 0;
			}
			yield o("regTag", ok ? 1 : 0);
		}
		// The questions I put to the mentor whose service I bought.
		case "ask_list.php" -> {
			Db.Purchase p = db.activePurchase(uid);
			JSONArray a = new JSONArray();
			if (p != null) for (Question x : Db.latest(db.questions, x -> x.sender.equals(uid) && (x.recver.equals(p.mid) || x.mid.equals(p.mid))))
				a.put(o("pid", x.pid, "name", x.content));
			yield o("problem", a);
		}
		default -> null;
		};
	}

	/** The list a status belongs to: 0 unanswered, 1 answered, 2 accepted. */
	private static int group(Question q) {
		return q.status == 3 ? 1 : q.status;
	}

	static List<JSONObject> items(Db db, java.util.function.Predicate<Question> p) {
		List<JSONObject> l = new ArrayList<>();
		for (Question q : Db.latest(db.questions, p)) l.add(item(q));
		return l;
	}

	/** A question as the lists show it, with the mentor's latest reply as its answer. */
	static JSONObject item(Question q) {
		Db.Reply a = q.answer();
		return o("pid", q.pid, "uid", q.sender, "problem", q.content, "createtime", q.createtime, "status", q.status,
				"answer", a == null ? "" : a.content, "type", a == null ? 0 : a.type, "is_read", q.read ? 1 : 0);
	}

	private static Object ask(Db db, Req r) {
		User u = db.user(r.get("sender"));
		String text = r.get("content").trim();
		if (u == null || text.isEmpty()) return o("regTag", 0);
		Question q = new Question();
		q.pid = db.newId();
		q.sender = u.uid;
		q.recver = r.get("recver");
		q.content = text;
		q.rangetype = r.num("rangetype", 0);
		q.jobtype = r.get("jobtype");
		q.unsee = r.get("unsee");
		q.createtime = StubServer.now();
		db.questions.add(q);
		return o("regTag", 1);
	}

	/** Record 0 is the question (uid asker, mid its mentor, status); then each reply under the same uid and mid, isask 1 where the mentor wrote it. */
	private static JSONArray replies(Question q, String viewer) {
		if (viewer.equals(q.sender)) q.read = true;
		JSONArray a = new JSONArray().put(o("uid", q.sender, "mid", q.mid, "createtime", q.createtime, "type", 0,
				"problem", q.content, "isask", 0, "status", q.status));
		for (Db.Reply x : q.replies)
			a.put(o("uid", q.sender, "mid", q.mid, "createtime", x.createtime, "type", x.type, "problem", x.content,
					"isask", x.sender.equals(q.sender) ? 0 : 1));
		return a;
	}

	/** The asker may always write; a mentor's reply makes him the question's mentor (2 when another has it). */
	private static int send(Db db, Question q, User u, Req r) {
		String text = r.get("content").trim();
		if (q == null || u == null || text.isEmpty() || q.status == 2) return 0;
		if (!u.uid.equals(q.sender)) {
			if (!u.mentor) return 0;
			if (!q.mid.isEmpty() && !q.mid.equals(u.uid) || !q.recver.isEmpty() && !q.recver.equals(u.uid)) return 2;
			q.mid = u.uid;
			if (q.status == 0) q.status = 1;
			q.read = false;
		}
		Db.Reply x = new Db.Reply();
		x.sender = u.uid;
		x.content = text;
		x.type = r.num("type", 0);
		x.createtime = StubServer.now();
		q.replies.add(x);
		return 1;
	}
}
