/* Part of the stand-in for the app's backend: mentors and paid services (mentor list and details,
 * favourites, service status, orders and purchases, the one-to-one service, the mock interview, courses).
 * Purchases are billing state: only StubServer.addPurchase makes one; an order stays unpaid. */
package com.ixrator.cloudmentor.server;

import static com.ixrator.cloudmentor.server.StubServer.o;

import com.ixrator.cloudmentor.server.Db.Purchase;
import com.ixrator.cloudmentor.server.Db.Question;
import com.ixrator.cloudmentor.server.Db.User;
import com.ixrator.cloudmentor.server.StubServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

final class TutorApi {
	static Object call(StubServer s, Req r) throws JSONException {
		Db db = s.db;
		String uid = r.get("uid");
		User u = db.user(uid);
		Purchase bought = db.activePurchase(uid);
		return switch (r.name) {
		case "mentor_list.php" -> {
			int type = r.num("type", 0);
			List<JSONObject> l = new ArrayList<>();
			for (User m : db.users) if (m.mentor && (type == 0 || m.rangetype == type)) l.add(mentor(db, m, "answer"));
			yield StubServer.paged(l, r, 5);
		}
		case "mentor_detail.php" -> {
			User m = db.user(r.get("mentor_id"));
			if (m == null || !m.mentor) yield new JSONArray();
			JSONArray problems = new JSONArray();
			QuestionApi.items(db, q -> q.mid.equals(m.uid) && q.status > 0).forEach(problems::put);
			yield new JSONArray().put(mentor(db, m, "answer_num").put("integral", m.integral).put("problem", problems)
					.put("is_fav", u != null && u.favMentors.contains(m.uid) ? 1 : 0)
					.put("is_pay", db.purchases.stream().anyMatch(p -> p.uid.equals(uid) && p.mid.equals(m.uid)
							&& p.totime.compareTo(StubServer.now()) >= 0) ? 1 : 0));
		}
		case "fav.php", "un_fav.php" -> {
			User m = db.user(r.get("mid"));
			boolean ok = u != null && m != null && m.mentor && (r.name.equals("fav.php")
					? !u.favMentors.contains(m.uid) && u.favMentors.add(m.uid) : u.favMentors.remove(m.uid));
			yield o("regTag", ok ? 1 : 0);
		}
		case "is_service.php" -> bought == null ? o("status", "0") : o("status", "1", "type", bought.type);
		case "alipay/trade.php" -> {
			Db.Order d = new Db.Order();
			d.uid = uid;
			d.mid = r.get("mid");
			d.order_no = r.get("order_no");
			d.total_fee = r.get("total_fee");
			d.createtime = StubServer.now();
			if (u != null) db.orders.add(d);
			yield o("regTag", u == null ? 0 : 1);
		}
		case "buy_list.php" -> {
			List<JSONObject> l = new ArrayList<>();
			for (Purchase p : Db.latest(db.purchases, p -> p.uid.equals(uid)))
				l.add(o("mentor_name", db.user(p.mid).name(), "type", p.type, "price", p.price, "fromtime", p.fromtime, "totime", p.totime));
			yield StubServer.paged(l, r, 10);
		}
		// The one-to-one service of the bought mentor; status counts the sessions booked (6 = all).
		case "mentor_intro.php" -> {
			User m = bought == null ? null : db.user(bought.mid);
			yield m == null ? o("status", "0", "type", 0, "mentor", "", "headimg", "", "explain", "", "range", "", "mid", "", "is_float", "0")
					: o("status", String.valueOf(Math.min(6, db.bookings.stream().filter(b -> b.uid.equals(uid)).count())),
							"type", Integer.parseInt(bought.type), "mentor", m.name(), "headimg", m.photo, "explain", m.explain,
							"range", m.range, "mid", m.uid, "is_float", "1");
		}
		case "plans.php" -> {
			List<Db.Booking> l = Db.latest(db.bookings, b -> b.uid.equals(uid));
			yield l.isEmpty() ? o("error", "1") : o("error", "0", "date", l.get(0).date, "time", l.get(0).time);
		}
		case "planning.php", "face_plan.php" -> {
			String date = r.get(r.name.equals("planning.php") ? "date" : "face_date"), time = r.get(r.name.equals("planning.php") ? "time" : "face_time");
			LocalDate d = date(date);
			if (u == null || d == null || time.isEmpty()) yield o("regTag", "0");
			if (d.isBefore(LocalDate.now())) yield o("regTag", "2");
			if (r.name.equals("face_plan.php")) {
				u.face_major = r.get("face_major");
				u.face_date = date;
				u.face_time = time;
			} else {
				Db.Booking b = new Db.Booking();
				b.uid = uid;
				b.date = date;
				b.time = time;
				db.bookings.add(b);
			}
			yield o("regTag", "1");
		}
		case "face.php" -> {
			if (u != null && !r.get("face_request").trim().isEmpty()) u.face_request = r.get("face_request").trim();
			yield o("regTag", u == null || u.face_request.isEmpty() ? "0" : "1");
		}
		case "face_detail.php" -> u == null || u.face_date.isEmpty() ? o("error", "1")
				: o("error", "0", "face_major", u.face_major, "face_date", u.face_date, "face_time", u.face_time);
		// type 0: resume coaching status; type 1: the mock interview (my saved question, my mentor)
		case "is_tutor.php" -> r.get("type").equals("0") ? ToolApi.coaching(u)
				: o("error", u == null || u.face_request.isEmpty() ? "1" : "0", "is_float", bought == null ? "0" : "1",
						"mid", bought == null ? "" : bought.mid, "talk_pro", u == null ? "" : u.face_request);
		// type 0: the resume suggestion; type 1: the mock interview result
		case "tutor_detail.php" -> {
			String text = u == null ? "" : r.get("type").equals("0") ? u.resume_detail : u.face_result;
			yield o("error", text.isEmpty() ? 1 : 0, "teach_detail", text);
		}
		case "class_list.php" -> {
			JSONArray a = new JSONArray();
			for (Db.Course c : db.courses)
				a.put(o("class_id", c.class_id, "class_name", c.class_name, "class_type", c.class_type, "class_img", s.abs(c.class_img),
						"class_time", c.class_time, "class_url", s.abs(c.class_url)));
			yield o("error", a.length() == 0 ? "1" : "0", "class", a);
		}
		default -> null;
		};
	}

	/** The mentor card; its counts come from the questions the mentor answered. */
	private static JSONObject mentor(Db db, User m, String answerKey) {
		List<Question> answered = db.questions.stream().filter(q -> q.mid.equals(m.uid) && q.status > 0).toList();
		return o("mid", m.uid, "mentor_name", m.name(), "company", m.company, "star", Integer.parseInt(m.star), "isstar", m.isstar,
				"range", m.range, "headimg", m.photo, answerKey, String.valueOf(answered.size()),
				"accept", String.valueOf(answered.stream().filter(q -> q.status == 2).count()),
				"student", String.valueOf(answered.stream().map(q -> q.sender).distinct().count()));
	}

	/** "Y-M-D" as the date pickers send it (unpadded), or null. */
	private static LocalDate date(String s) {
		try {
			String[] p = s.trim().split("-");
			return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
