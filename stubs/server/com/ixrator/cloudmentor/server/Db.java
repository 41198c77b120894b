/* Part of the stand-in for the app's backend: the state it keeps in memory. seed.json holds the same
 * names as the public fields below (lists of records, plus the two pages); load() fills them. */
package com.ixrator.cloudmentor.server;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Db {
	public static class User {
		public String uid, username = "", password = "", telephone = "", nickname = "", photo = "", integral = "0", star = "0",
				district_cn = "", birth = "", city = "", grade = "", education = "", school = "", specialty_cn = "", train = "",
				like_trade = "", imei = "", logintype = "", openid = "";
		public boolean mentor, isall;
		/** Mentor card: range is the label of rangetype (1..8, the categories of the mentor filter). */
		public String company = "", range = "", isstar = "0", explain = "";
		public int rangetype;
		public List<String> favMentors = new ArrayList<>();
		/** Resume coaching request, its three photos and the mentor's suggestion; mock interview; interest report. */
		public String resume = "", resume_detail = "", face_request = "", face_major = "", face_date = "", face_time = "",
				face_result = "", interest = "";
		public List<String> resume_img = new ArrayList<>(List.of("", "", ""));

		public String name() {
			return nickname.isEmpty() ? username : nickname;
		}
	}

	/** A question (status 0 unanswered, 1 answered, 2 accepted); mid is the mentor who answers it. */
	public static class Question {
		public String pid, sender, recver = "", content, createtime, mid = "", jobtype = "", unsee = "0";
		public int rangetype, status;
		/** false while the asker has not opened a mentor's latest reply. */
		public boolean read = true;
		public List<Reply> replies = new ArrayList<>();

		/** The answering mentor's latest reply, or null. */
		public Reply answer() {
			Reply a = null;
			for (Reply r : replies) if (!mid.isEmpty() && r.sender.equals(mid)) a = r;
			return a;
		}
	}

	public static class Reply {
		public String sender, content, createtime;
		/** 0 text, 1 picture path. */
		public int type;
	}

	/** A community post: status 0/1/2 essays, 4 a question (pid = the question's), 5 an interview-robot entry, 6 a course. */
	public static class Post {
		public String pid, uid, content = "", city = "", createtime, class_id = "";
		public int status, is_voice;
		public List<String> likes = new ArrayList<>(), favs = new ArrayList<>();
	}

	public static class Comment {
		public String pid, post, uid, touid = "", content, createtime;
	}

	public static class Course {
		public String class_id, class_name, class_type, class_img, class_time, class_url;
	}

	public static class Exam {
		public String exam_id, exam_name;
	}

	public static class ExamReport {
		public String uid, exam_id, content;
		public int img;
	}

	/** A job a mentor recommends to uid; result (-1 none, 0 失败, 1 成功, 2 放弃) and think are the user's report. */
	public static class Job {
		public String jobid, uid, mid, jobname, jobnature, company, address, contact, letter = "", think = "";
		public int result = -1;
	}

	public static class RobotQuestion {
		public String pid, trade = "", title;
	}

	public static class RobotAnswer {
		public String uid, pid, answer, createtime;
	}

	public static class Purchase {
		public String uid, mid, price, type, fromtime, totime;
	}

	public static class Order {
		public String uid, mid, order_no, total_fee, createtime;
	}

	public static class Feedback {
		public String uid, content, contact, choose, createtime;
	}

	public static class Booking {
		public String uid, date, time;
	}

	public static class Weibo {
		public String uid, screen_name, profile_image;
	}

	public static class Pending {
		public String telephone, code;
	}

	public static class Interest {
		public String code, name, desc;
	}

	public List<User> users = new ArrayList<>();
	public List<Question> questions = new ArrayList<>();
	public List<Post> posts = new ArrayList<>();
	public List<Comment> comments = new ArrayList<>();
	public List<Course> courses = new ArrayList<>();
	public List<Exam> exams = new ArrayList<>();
	public List<ExamReport> examReports = new ArrayList<>();
	public List<Job> jobs = new ArrayList<>();
	public List<RobotQuestion> robotQuestions = new ArrayList<>();
	public List<RobotAnswer> robotAnswers = new ArrayList<>();
	public List<Purchase> purchases = new ArrayList<>();
	public List<Order> orders = new ArrayList<>();
	public List<Feedback> feedback = new ArrayList<>();
	public List<Booking> bookings = new ArrayList<>();
	public List<Weibo> weibo = new ArrayList<>();
	public List<Pending> pending = new ArrayList<>();
	public List<Interest> interests = new ArrayList<>();
	public String rulesPage = "", questionnairePage = "";
	/** Uploaded files by the path they are served under. */
	public Map<String, byte[]> files = new HashMap<>();
	/** Picture and voice paths named in the seed; the server draws them on first request. */
	public Set<String> seedFiles = new HashSet<>();
	private int nextId, nextUid;

	/**
	 * Rebuilds all state from the seed at every start, so nothing written through the endpoints
	 * outlives the server process.
	 */
	static Db load(JSONObject seed) {
		Db db = fill(new Db(), seed);
		walk(seed, db);
		for (User u : db.users) db.nextUid = Math.max(db.nextUid, Integer.parseInt(u.uid) + 1);
		return db;
	}

	/** Collects the seed's file paths and the highest numeric id, so new ids don't clash. */
	private static void walk(Object v, Db db) {
		if (v instanceof JSONObject j) {
			for (String k : (Iterable<String>) j::keys) {
				Object x = j.opt(k);
				if (k.matches("pid|class_id|jobid|exam_id") && String.valueOf(x).matches("\\d{1,8}")) db.nextId = Math.max(db.nextId, Integer.parseInt(x.toString()) + 1);
				walk(x, db);
			}
		} else if (v instanceof JSONArray a) {
			for (int i = 0; i < a.length(); i++) walk(a.opt(i), db);
		} else if (v instanceof String s && s.matches("/\\S+\\.(png|jpg|mp3)")) {
			db.seedFiles.add(s);
		}
	}

	private static <T> T fill(T o, JSONObject j) {
		try {
			for (Field f : o.getClass().getFields()) {
				String k = f.getName();
				if (!j.has(k) || Modifier.isStatic(f.getModifiers())) continue;
				Class<?> t = f.getType();
				if (t == String.class) f.set(o, j.getString(k));
				else if (t == int.class) f.setInt(o, j.getInt(k));
				else if (t == boolean.class) f.setBoolean(o, j.getBoolean(k));
				else if (t == List.class) {
					Class<?> e = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
					JSONArray a = j.getJSONArray(k);
					List<Object> l = new ArrayList<>();
					for (int i = 0; i < a.length(); i++) l.add(e == String.class ? a.getString(i) : fill(e.getConstructor().newInstance(), a.getJSONObject(i)));
					f.set(o, l);
				}
			}
			return o;
		} catch (ReflectiveOperationException | org.json.JSONException e) {
			throw new IllegalStateException("seed.json: " + e, e);
		}
	}

	String newId() {
		return String.valueOf(nextId++);
	}

	User newUser() {
		User u = new User();
		u.uid = String.valueOf(nextUid++);
		users.add(u);
		return u;
	}

	static <T> T find(List<T> l, Predicate<T> p) {
		for (T t : l) if (p.test(t)) return t;
		return null;
	}

	/** The matches, newest (last added) first. */
	static <T> List<T> latest(List<T> l, Predicate<T> p) {
		List<T> r = l.stream().filter(p).collect(Collectors.toList());
		java.util.Collections.reverse(r);
		return r;
	}

	public User user(String uid) {
		return find(users, u -> u.uid.equals(uid));
	}

	public Question question(String pid) {
		return find(questions, q -> q.pid.equals(pid));
	}

	public Post post(String pid) {
		return find(posts, p -> p.pid.equals(pid));
	}

	/** The user's latest purchase that has not run out, or null. */
	public Purchase activePurchase(String uid) {
		String now = StubServer.now();
		List<Purchase> l = latest(purchases, p -> p.uid.equals(uid) && p.totime.compareTo(now) >= 0);
		return l.isEmpty() ? null : l.get(0);
	}
}
