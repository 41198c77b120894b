/* Part of the stand-in for the app's backend: accounts (login, phone registration with its SMS code,
 * QQ/Weibo fast login, profile, password, avatar, feedback) and the Weibo users/show call. */
package com.ixrator.cloudmentor.server;

import static com.ixrator.cloudmentor.server.StubServer.o;

import com.ixrator.cloudmentor.server.Db.User;
import com.ixrator.cloudmentor.server.StubServer.Req;

import org.json.JSONException;
import org.json.JSONArray;

final class AccountApi {
	static Object call(StubServer s, Req r) throws JSONException {
		Db db = s.db;
		User u = db.user(r.get("uid"));
		return switch (r.name) {
		case "app_login.php" -> login(db, r);
		case "app_reg.php" -> register(s, r);
		case "activate.php" -> activate(db, r);
		case "send_code.php" -> o("codeTag", sendCode(s, r.get("telephone"), false));
		case "fast_login.php" -> fastLogin(db, r);
		case "fast_upimg.php" -> {
			if (u != null && !r.get("photo").isEmpty()) u.photo = StubServer.rel(r.get("photo"));
			yield o("regTag", u == null ? 0 : 1);
		}
		case "update_iemi.php", "my_integral.php" -> {
			// my_integral.php answers the points, or stores the imei when one is given.
			if (r.name.equals("my_integral.php") && r.get("imei").isEmpty()) yield integral(db, u);
			if (u != null) u.imei = r.get("imei");
			yield o("regTag", u == null ? 0 : 1);
		}
		case "my_ucenter.php" -> u == null ? o("error", 1) : o("photo", u.photo, "integral", u.integral, "username", u.username,
				"nickname", u.nickname, "telephone", u.telephone, "district_cn", u.district_cn, "birth", u.birth, "city", u.city,
				"grade", u.grade, "school", u.school, "specialty_cn", u.specialty_cn, "education", u.education, "train", u.train,
				"like_trade", u.like_trade);
		case "ucenter.php" -> o("regTag", u == null ? 0 : profile(db, u, r));
		case "getTwoUserPic.php" -> {
			User m = db.user(r.get("mid"));
			yield o("uid", u == null ? "" : u.photo, "uid_name", u == null ? "" : u.name(), "mid", m == null ? "" : m.photo,
					"mid_name", m == null ? "" : m.name());
		}
		case "edit_pass.php" -> o("regTag", u == null ? 4 : !u.password.equals(r.get("oldpwd")) ? 3
				: !r.get("newpwd").equals(r.get("new_pwd")) ? 2 : r.get("newpwd").equals(u.password) ? 0 : setPassword(u, r.get("newpwd")));
		case "idea.php" -> {
			Db.Feedback f = new Db.Feedback();
			f.uid = r.get("uid");
			f.content = r.get("content").trim();
			f.contact = r.get("contact");
			f.choose = r.get("choose");
			f.createtime = StubServer.now();
			if (!f.content.isEmpty()) db.feedback.add(f);
			yield o("regTag", f.content.isEmpty() ? 0 : 1);
		}
		case "uploader.php" -> {
			byte[] f = r.files.get("uploaded");
			if (u == null || f == null) yield o("regTag", 0);
			u.photo = s.store("avatar", ".jpg", f);
			yield o("regTag", 1, "imgurl", u.photo);
		}
		// Answers the public Weibo API's users/show path without checking an access_token, and
		// returns only screen_name and profile_image_url, whereas the real call needs a token and
		// returns the whole user record.
		case "/2/users/show.json" -> {
			Db.Weibo w = Db.find(db.weibo, x -> x.uid.equals(r.get("uid")));
			yield w == null ? o("error", "user does not exist", "error_code", 20003)
					: o("screen_name", w.screen_name, "profile_image_url", s.abs(w.profile_image));
		}
		case "app.htm" -> db.rulesPage;
		default -> null;
		};
	}

	/** username is a user name or a telephone number. */
	private static Object login(Db db, Req r) {
		String name = r.get("username");
		User u = Db.find(db.users, x -> !name.isEmpty() && (name.equals(x.username) || name.equals(x.telephone)));
		if (u == null) return o("regTag", 0, "error", 1);
		if (u.password.isEmpty() || !u.password.equals(r.get("password"))) return o("regTag", 0, "error", 2);
		return o("regTag", 1, "uid", u.uid, "isall", u.isall ? "1" : "0");
	}

	/** Keeps the number as a pending registration and "sends" it a code; activate.php makes the user. */
	private static Object register(StubServer s, Req r) {
		String tel = r.get("telephone");
		if (tel.isEmpty()) return o("regTag", 0, "error", 2);
		if (Db.find(s.db.users, u -> tel.equals(u.telephone) || tel.equals(u.username)) != null) return o("regTag", 0, "error", 1);
		return o("regTag", sendCode(s, tel, true));
	}

	/** A new code for a pending registration (made first when create); 1 when a code was sent. */
	private static int sendCode(StubServer s, String tel, boolean create) {
		Db.Pending p = Db.find(s.db.pending, x -> x.telephone.equals(tel));
		if (p == null && !create) return 0;
		if (p == null) {
			s.db.pending.add(p = new Db.Pending());
			p.telephone = tel;
		}
		// The code is only stored on the pending record, where StubServer.smsCode reads it back;
		// no text message goes out from this stub.
		p.code = String.format("%06d", s.random.nextInt(1000000));
		return 1;
	}

	private static Object activate(Db db, Req r) {
		Db.Pending p = Db.find(db.pending, x -> x.telephone.equals(r.get("telephone")));
		if (p == null || r.get("password").isEmpty()) return o("regTag", 0, "error", 0);
		if (!p.code.equals(r.get("code").trim())) return o("regTag", 0, "error", 1);
		db.pending.remove(p);
		User u = db.newUser();
		u.username = u.telephone = p.telephone;
		u.password = r.get("password");
		return o("regTag", 1, "uid", u.uid);
	}

	/** type "0" QQ, "1" Weibo: finds the user of (type, openid) or makes one (first = 1). */
	private static Object fastLogin(Db db, Req r) {
		String id = r.get("openid"), type = r.get("type");
		if (id.isEmpty()) return o("regTag", 0, "first", 0, "error", 1);
		User u = Db.find(db.users, x -> type.equals(x.logintype) && id.equals(x.openid));
		boolean first = u == null;
		if (first) {
			u = db.newUser();
			u.logintype = type;
			u.openid = id;
			u.username = u.nickname = r.get("nickname");
		}
		return o("regTag", 1, "first", first ? 1 : 0, "uid", u.uid, "isall", u.isall ? 1 : 0);
	}

	/** The user's counters. */
	private static Object integral(Db db, User u) {
		if (u == null) return new JSONArray();
		boolean asked = db.questions.stream().anyMatch(q -> q.sender.equals(u.uid) && q.status > 0 && !q.read);
		boolean toAnswer = db.questions.stream().anyMatch(q -> q.status == 0 && q.recver.equals(u.uid));
		long paid = db.purchases.stream().filter(p -> p.uid.equals(u.uid)).count();
		return new JSONArray().put(o("integral", u.integral, "star", u.star, "ask_read", asked ? "1" : "0",
				"answer_read", toAnswer ? "1" : "0", "pay", String.valueOf(paid), "is_mentor", u.mentor ? 1 : 0));
	}

	/** ucenter.php steps 1 (name, phone, home, birthday, job city), 2 (studies), 3 (training, trade). */
	private static int profile(Db db, User u, Req r) {
		switch (r.get("step")) {
		case "1" -> {
			String nick = r.get("nickname").trim();
			if (Db.find(db.users, x -> x != u && !nick.isEmpty() && nick.equals(x.nickname)) != null) return 2;
			u.nickname = nick;
			u.telephone = r.get("telephone");
			u.district_cn = r.get("district_cn");
			u.birth = r.get("birth");
			u.city = r.get("city");
		}
		case "2" -> {
			u.grade = r.get("grade");
			u.education = r.get("education");
			u.school = r.get("school");
			u.specialty_cn = r.get("specialty_cn");
		}
		case "3" -> {
			u.train = r.get("train");
			u.like_trade = r.get("like_trade");
			u.isall = true;
		}
		default -> {
			return 0;
		}
		}
		return 1;
	}

	private static int setPassword(User u, String password) {
		u.password = password;
		return 1;
	}
}
