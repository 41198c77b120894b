/* Part of the stand-in for the app's backend: the tools (interview robot, resume coaching, work-ability
 * exams, the interest questionnaire and its report, recommended jobs, letters and the outcome report). */
package com.ixrator.cloudmentor.server;

import static com.ixrator.cloudmentor.server.StubServer.o;

import com.ixrator.cloudmentor.server.Db.Job;
import com.ixrator.cloudmentor.server.Db.User;
import com.ixrator.cloudmentor.server.StubServer.Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

final class ToolApi {
	private static final List<String> RESULTS = List.of("失败", "成功", "放弃");

	static Object call(StubServer s, Req r) throws JSONException {
		Db db = s.db;
		String uid = r.get("uid");
		User u = db.user(uid);
		Job job = Db.find(db.jobs, j -> j.jobid.equals(r.get("jobid")));
		return switch (r.name) {
		// Ten questions of the trade, made up from the general ones (trade "") when the trade has fewer.
		case "robot_ios.php" -> {
			List<Db.RobotQuestion> l = new ArrayList<>(db.robotQuestions.stream().filter(q -> q.trade.equals(r.get("trade"))).toList());
			db.robotQuestions.stream().filter(q -> q.trade.isEmpty()).forEach(l::add);
			JSONArray a = new JSONArray();
			l.stream().limit(10).forEach(q -> a.put(o("pid", q.pid, "title", q.title)));
			yield a.put(o("count", a.length()));
		}
		case "robot_answer.php" -> {
			Db.RobotQuestion q = Db.find(db.robotQuestions, x -> x.pid.equals(r.get("pid")));
			if (u == null || q == null || r.get("answer").isEmpty()) yield o("regTag", 0);
			Db.RobotAnswer a = new Db.RobotAnswer();
			a.uid = uid;
			a.pid = q.pid;
			a.answer = r.get("answer");
			a.createtime = StubServer.now();
			db.robotAnswers.add(a);
			long n = db.robotAnswers.stream().filter(x -> x.uid.equals(uid)).count();
			yield o("regTag", 1, "report", "已收到您对“" + q.title + "”的语音回答，您已累计回答" + n + "道面试题。");
		}
		case "resume.php" -> {
			String text = r.get("teach").trim();
			if (u != null && !text.isEmpty()) u.resume = text;
			yield o("regTag", u == null || text.isEmpty() ? 0 : 1);
		}
		case "resume_up.php" -> {
			int n = r.num("img", 0);
			boolean ok = u != null && r.files.containsKey("uploaded") && n >= 1 && n <= 3;
			if (ok) u.resume_img.set(n - 1, s.store("resume", ".jpg", r.files.get("uploaded")));
			yield o("regTag", ok ? 1 : 0);
		}
		case "resume_img.php" -> u == null || u.resume.isEmpty() && String.join("", u.resume_img).isEmpty() ? o("error", 1)
				: o("error", 0, "res_content", u.resume, "img1", u.resume_img.get(0), "img2", u.resume_img.get(1), "img3", u.resume_img.get(2));
		case "exam_list.php" -> {
			JSONArray a = new JSONArray();
			for (Db.Exam e : db.exams) a.put(o("exam_name", e.exam_name, "exam_type", report(db, uid, e.exam_id) == null ? 0 : 1, "exam_id", e.exam_id));
			yield a;
		}
		case "exam_report.php" -> {
			Db.ExamReport e = report(db, uid, r.get("exam_id"));
			yield o("exam_content", e == null ? "" : e.content, "exam_img", e == null ? 0 : e.img);
		}
		case "report.php" -> o("content", u == null ? "" : u.interest, "error", u == null || u.interest.isEmpty() ? 1 : 0);
		case "/mentor/request_app.php" -> r.method.equals("POST") ? questionnaire(db, r) : db.questionnairePage.replace("{uid}", r.get("app_uid"));
		case "recom_job.php" -> {
			List<Job> l = db.jobs.stream().filter(j -> j.uid.equals(uid)).toList();
			JSONArray a = new JSONArray();
			for (Job j : l)
				a.put(o("jobname", j.jobname, "jobnature", j.jobnature, "company", j.company, "address", j.address, "contact", j.contact,
						"jobid", j.jobid, "think", j.result < 0 ? "0" : "1"));
			yield l.isEmpty() ? o("mentor", "", "error", "1") : o("mentor", db.user(l.get(0).mid).name(), "error", "0", "job", a);
		}
		// type 1: the recommendation letter; type 0: my thoughts and the outcome I reported
		case "letter.php" -> job == null ? o("content", "", "result", -1)
				: r.get("type").equals("1") ? o("content", job.letter) : o("content", job.think, "result", job.result);
		case "result.php" -> {
			boolean ok = job != null && RESULTS.contains(r.get("result")) && !r.get("think").trim().isEmpty();
			if (ok) {
				job.result = RESULTS.indexOf(r.get("result"));
				job.think = r.get("think").trim();
			}
			yield o("regTag", ok ? "1" : "0");
		}
		default -> null;
		};
	}

	/** Resume coaching status: 1 once the mentor's suggestion is there (record.php type 0, is_tutor.php type 0), with it as plain text. */
	static JSONObject coaching(User u) {
		String text = u == null ? "" : u.resume_detail;
		return o("status", text.isEmpty() ? 0 : 1, "teach_detail", text.replaceAll("<[^>]*>", ""));
	}

	private static Db.ExamReport report(Db db, String uid, String exam) {
		return Db.find(db.examReports, e -> e.uid.equals(uid) && e.exam_id.equals(exam));
	}

	/** The questionnaire's answers (q1, q2... each an interest code) make the report: the code chosen most. */
	private static String questionnaire(Db db, Req r) {
		User u = db.user(r.get("app_uid"));
		Map<String, Integer> count = new HashMap<>();
		r.p.forEach((k, v) -> {
			if (k.matches("q\\d+")) count.merge(v, 1, Integer::sum);
		});
		Db.Interest best = null;
		for (Db.Interest i : db.interests) if (count.getOrDefault(i.code, 0) > (best == null ? 0 : count.getOrDefault(best.code, 0))) best = i;
		if (u == null || best == null) return "<html><body><p>请先完成问卷。</p></body></html>";
		u.interest = "<p>您的职业兴趣类型：" + best.name + "（" + best.code + "）</p><p>" + best.desc + "</p>";
		return "<html><head><meta charset=\"utf-8\"></head><body><p>提交成功，请在“分析报告”中查看结果。</p></body></html>";
	}
}
