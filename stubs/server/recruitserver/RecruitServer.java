/*
 * Stand-in for the recruitment web server (CNCPRecruitmentWeb), which can't be had here. It serves
 * the paths the app calls on the address of the app's server_url, keeps its records in memory,
 * seeded from recruit-data.json, and computes every answer from them and from what the app sent.
 * Lists come in pages of 10 by pageNo.
 */
package recruitserver;

import com.callatix.zhaopin.util.DES3;
import com.callatix.zhaopin.util.PropUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class RecruitServer {
	private static final String ROOT = "/CNCPRecruitmentWeb/";
	private static final int PAGE_SIZE = 10;

	private final HttpServer server;
	private final JsonObject data;
	/** Contact forms received, in order. */
	public final List<Map<String, String>> contacts = new ArrayList<>();
	/** Each request's method, path and query, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
	private int nextId = 1;

	private RecruitServer(HttpServer server, JsonObject data) {
		this.server = server;
		this.data = data;
	}

	/** Starts the server on the host and port of the app's server_url. */
	public static RecruitServer start() throws IOException {
		URI uri = URI.create(PropUtil.getProp("server_url"));
		JsonObject data = JsonParser.parseReader(new InputStreamReader(
				RecruitServer.class.getResourceAsStream("/recruit-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		HttpServer http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		final RecruitServer server = new RecruitServer(http, data);
		http.createContext(ROOT, exchange -> server.handle(exchange));
		http.start();
		return server;
	}

	public void stop() {
		server.stop(0);
	}

	/** The applications currently recorded for a member. */
	public synchronized List<JsonObject> applications(String memberId) {
		return where("applications", "memberId", memberId);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(ROOT.length());
		requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
		try {
			if (path.startsWith("images/")) {
				send(exchange, "image/png", image(path));
				return;
			}
			boolean post = "POST".equals(exchange.getRequestMethod());
			String raw = post ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : exchange.getRequestURI().getRawQuery();
			JsonObject answer = answer(path, params(raw, post));
			if (answer == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			send(exchange, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		}
	}

	private JsonObject answer(String path, Map<String, String> q) {
		switch (path) {
		case "mobile/login.htm":
			return login(q.get("idCard"), q.get("password"));
		case "mobile/queryNoticeList.htm":
			return list("noticeList", page(array("notices"), q), "id", "title", "startTime", "isNewNews");
		case "mobile/queryNoticeDetail.htm":
			return pick(find("notices", "id", q.get("id")), "title", "content");
		case "mobile/queryRecruitmentList.htm":
			return list("recruitmentList", page(array("recruitments"), q), "id", "title", "startTime", "endTime");
		case "mobile/queryRecruitmentDetail.htm":
			return recruitmentDetail(find("recruitments", "id", q.get("id")));
		case "mobile/queryCondition.htm":
			return search(q);
		case "dict/areaList.htm":
			return list("areaList", array("areas"), "id", "name");
		case "dict/eduList.htm":
			return list("eduList", array("educations"), "id", "name");
		case "dict/companyList.htm":
			return list("companyList", array("companies"), "id", "name");
		case "mobile/queryCompanyTypeList.htm":
			return list("companyTypeList", array("companyTypes"), "id", "displayNo", "name");
		case "mobile/queryCompanyInfoList.htm":
			return list("companyInfoList", where("companies", "typeId", q.get("companyType")), "displayNo", "companyNo", "shortName");
		case "mobile/queryCompanyInfoDetail.htm":
			JsonObject company = q.containsKey("id") ? find("companies", "id", q.get("id")) : find("companies", "companyNo", q.get("companyNo"));
			return pick(company, "content");
		case "mobile/queryPublicityInfoList.htm":
			return list("publicityInfoList", page(array("publicity"), q), "companyName", "educationName", "endTime",
					"languageLevel", "memberName", "schoolName", "sex", "startTime");
		case "mobile/showResume.htm":
			JsonObject member = find("members", "memberId", q.get("memberId"));
			JsonObject result = new JsonObject();
			if (member != null && member.get("resumeId").getAsString().equals(q.get("resumeId"))) {
				result.add("resume", data.getAsJsonObject("resumes").get(q.get("resumeId")));
			}
			return result;
		case "mobile/queryApplyForHistoryList.htm":
			return applicationList(q);
		case "mobile/addApplyForHistory.htm":
			return result(apply(q.get("id"), q.get("memberId")));
		case "mobile/editApplyForHistoryStatus.htm":
			return result(changeStatus(q));
		case "mobile/addCollectJobInfo.htm":
			return result(collect(q.get("memberId"), q.get("id")));
		case "mobile/queryJobCollectionList.htm":
			return collectionList(q);
		case "mobile/deleteJobCollection.htm":
			boolean removed = array("collections").asList().removeIf(c -> c.getAsJsonObject().get("id").getAsString().equals(q.get("infoId")));
			return result(removed ? "1" : "0");
		case "mobile/contactUs.htm":
			return result(contact(q));
		default:
			return null;
		}
	}

	private JsonObject login(String idCard, String password) {
		JsonObject member = find("members", "idCard", idCard);
		JsonObject answer = new JsonObject();
		boolean ok = false;
		try {
			ok = member != null && password != null && member.get("password").getAsString().equals(DES3.decode(password));
		} catch (Exception e) {
			ok = false;
		}
		if (!ok) {
			answer.addProperty("result", "0");
			answer.addProperty("message", "证件号码或密码错误");
			return answer;
		}
		answer.addProperty("result", "1");
		answer.addProperty("message", "登录成功");
		for (String key : new String[] { "headUrl", "resumeId", "userName", "memberId" }) {
			answer.add(key, member.get(key));
		}
		return answer;
	}

	private JsonObject recruitmentDetail(JsonObject rec) {
		JsonArray infos = new JsonArray();
		if (rec != null) {
			JsonObject company = find("companies", "companyNo", rec.get("companyNo").getAsString());
			JsonObject info = new JsonObject();
			info.add("id", rec.get("id"));
			info.add("companyName", company.get("name"));
			info.add("companyNo", company.get("companyNo"));
			info.add("recruitTitle", rec.get("title"));
			info.add("recruitStratTime", rec.get("startTime"));
			info.add("recruitEndTime", rec.get("endTime"));
			info.add("recruitPlace", rec.get("place"));
			info.add("recruitQualification", rec.get("qualification"));
			info.add("salaryandwelfare", rec.get("salary"));
			info.add("recruitmentProcedure", rec.get("procedure"));
			info.add("recruitmentCriteria", rec.get("criteria"));
			info.add("noteTheInput", rec.get("note"));
			JsonArray riList = new JsonArray();
			for (JsonElement p : rec.getAsJsonArray("posts")) {
				JsonObject post = p.getAsJsonObject();
				JsonObject ri = new JsonObject();
				ri.add("id", post.get("id"));
				ri.add("companyNo", company.get("companyNo"));
				ri.add("disciplineTypeName", post.get("discipline"));
				ri.add("specialtyTypeName", post.get("specialtyType"));
				ri.add("specialtyName", post.get("specialty"));
				ri.add("educationId", post.get("educationId"));
				ri.addProperty("educationName", find("educations", "id", post.get("educationId").getAsString()).get("name").getAsString());
				ri.add("recruitmentNum", post.get("num"));
				ri.addProperty("deliverSum", String.valueOf(deliverSum(post.get("id").getAsString())));
				riList.add(ri);
			}
			info.add("riList", riList);
			infos.add(info);
		}
		JsonObject answer = new JsonObject();
		answer.add("recruitmentInfoList", infos);
		return answer;
	}

	/** Postings in the chosen area for the chosen education, of the chosen unit when one is given. */
	private JsonObject search(Map<String, String> q) {
		String unit = q.get("selectRecruitmentCompany");
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement r : array("recruitments")) {
			JsonObject rec = r.getAsJsonObject();
			JsonObject company = find("companies", "companyNo", rec.get("companyNo").getAsString());
			for (JsonElement p : rec.getAsJsonArray("posts")) {
				JsonObject post = p.getAsJsonObject();
				if (post.get("areaId").getAsString().equals(q.get("selectArea"))
						&& post.get("educationId").getAsString().equals(q.get("selectEducation"))
						&& (unit == null || company.get("id").getAsString().equals(unit))) {
					JsonObject row = new JsonObject();
					row.add("id", rec.get("id"));
					row.add("recruitDetailId", post.get("id"));
					row.add("recruitTitle", rec.get("title"));
					row.add("recruitStratTime", rec.get("startTime"));
					row.add("recruitEndTime", rec.get("endTime"));
					row.add("specialtyName", post.get("specialty"));
					found.add(row);
				}
			}
		}
		return list("recruitmentList", page(found, q));
	}

	private JsonObject applicationList(Map<String, String> q) {
		List<JsonObject> rows = new ArrayList<>();
		JsonObject member = find("members", "memberId", q.get("memberId"));
		for (JsonObject app : page(applications(q.get("memberId")), q)) {
			String postId = app.get("postId").getAsString();
			JsonObject rec = recruitmentOf(postId);
			JsonObject company = find("companies", "companyNo", rec.get("companyNo").getAsString());
			JsonObject row = new JsonObject();
			row.addProperty("VALMESSAGE", "");
			row.add("companyNO", company.get("companyNo"));
			row.add("companyName", company.get("name"));
			row.addProperty("deliverSum", String.valueOf(deliverSum(postId)));
			row.add("id", app.get("id"));
			row.add("memberaccout", member.get("idCard"));
			row.addProperty("recruitmentDetial", postId);
			row.add("specialtyName", post(postId).get("specialty"));
			row.add("status", app.get("status"));
			row.addProperty("statusName", "0".equals(app.get("status").getAsString()) ? "已投递" : "已撤销");
			row.add("statusTime", app.get("statusTime"));
			rows.add(row);
		}
		return list("applyForHistoryList", rows);
	}

	/** The app's result codes: 403 no member, 404 no resume, 11 this company already, 12 five already, 13 recorded. */
	private String apply(String postId, String memberId) {
		JsonObject member = find("members", "memberId", memberId);
		if (member == null) {
			return "403";
		}
		if (!data.getAsJsonObject("resumes").has(member.get("resumeId").getAsString())) {
			return "404";
		}
		JsonObject rec = recruitmentOf(postId);
		if (rec == null) {
			return "0";
		}
		int active = 0;
		for (JsonObject app : applications(memberId)) {
			if ("0".equals(app.get("status").getAsString())) {
				active++;
				if (recruitmentOf(app.get("postId").getAsString()).get("companyNo").equals(rec.get("companyNo"))) {
					return "11";
				}
			}
		}
		if (active >= 5) {
			return "12";
		}
		JsonObject app = new JsonObject();
		app.addProperty("id", "n" + nextId++);
		app.addProperty("memberId", memberId);
		app.addProperty("postId", postId);
		app.addProperty("status", "0");
		app.addProperty("statusTime", now());
		array("applications").add(app);
		return "13";
	}

	private String changeStatus(Map<String, String> q) {
		for (JsonObject app : applications(q.get("memberId"))) {
			if (app.get("id").getAsString().equals(q.get("id")) && app.get("postId").getAsString().equals(q.get("recruitmentDetial"))
					&& q.get("status") != null) {
				app.addProperty("status", q.get("status"));
				app.addProperty("statusTime", now());
				return "1";
			}
		}
		return "0";
	}

	private String collect(String memberId, String postId) {
		if (find("members", "memberId", memberId) == null || post(postId) == null) {
			return "0";
		}
		for (JsonObject c : where("collections", "memberId", memberId)) {
			if (c.get("id").getAsString().equals(postId)) {
				return "0";
			}
		}
		JsonObject c = new JsonObject();
		c.addProperty("memberId", memberId);
		c.addProperty("id", postId);
		c.addProperty("collectDate", now());
		array("collections").add(c);
		return "1";
	}

	private JsonObject collectionList(Map<String, String> q) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : page(where("collections", "memberId", q.get("memberId")), q)) {
			String postId = c.get("id").getAsString();
			JsonObject rec = recruitmentOf(postId);
			JsonObject row = new JsonObject();
			row.add("disciplinetypeName", post(postId).get("discipline"));
			row.add("recruitTitle", rec.get("title"));
			row.add("collectDate", c.get("collectDate"));
			row.addProperty("id", postId);
			row.add("companyInfoId", rec.get("companyNo"));
			rows.add(row);
		}
		return list("jobColllectionList", rows);
	}

	private String contact(Map<String, String> q) {
		Map<String, String> form = new HashMap<>();
		for (String key : new String[] { "username", "accountType", "accountNumber", "email", "telphoneNumber", "questionType", "describle" }) {
			String value = q.get(key);
			if (value == null || value.trim().isEmpty()) {
				return "0";
			}
			form.put(key, value);
		}
		contacts.add(form);
		return "1";
	}

	private int deliverSum(String postId) {
		int sum = 0;
		for (JsonElement a : array("applications")) {
			JsonObject app = a.getAsJsonObject();
			if (app.get("postId").getAsString().equals(postId) && "0".equals(app.get("status").getAsString())) {
				sum++;
			}
		}
		return sum;
	}

	private JsonObject post(String postId) {
		JsonObject rec = recruitmentOf(postId);
		return rec == null ? null : firstWith(rec.getAsJsonArray("posts"), "id", postId);
	}

	private JsonObject recruitmentOf(String postId) {
		for (JsonElement r : array("recruitments")) {
			if (firstWith(r.getAsJsonObject().getAsJsonArray("posts"), "id", postId) != null) {
				return r.getAsJsonObject();
			}
		}
		return null;
	}

	/** The records of one kind, as kept: a change to them changes what is served. */
	public JsonArray array(String name) {
		return data.getAsJsonArray(name);
	}

	private JsonObject find(String name, String key, String value) {
		return firstWith(array(name), key, value);
	}

	private static JsonObject firstWith(JsonArray rows, String key, String value) {
		for (JsonElement e : rows) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private List<JsonObject> where(String name, String key, String value) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : array(name)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				rows.add(e.getAsJsonObject());
			}
		}
		return rows;
	}

	private static List<JsonObject> page(JsonArray rows, Map<String, String> q) {
		List<JsonObject> all = new ArrayList<>();
		rows.forEach(e -> all.add(e.getAsJsonObject()));
		return page(all, q);
	}

	/** Page pageNo (1 when absent) of 10 rows. */
	private static List<JsonObject> page(List<JsonObject> rows, Map<String, String> q) {
		int pageNo = q.containsKey("pageNo") ? Integer.parseInt(q.get("pageNo")) : 1;
		int from = Math.min(rows.size(), (pageNo - 1) * PAGE_SIZE);
		return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
	}

	/** {name: [rows, each cut to the keys given (all keys when none)]}. */
	private static JsonObject list(String name, Iterable<?> rows, String... keys) {
		JsonArray out = new JsonArray();
		for (Object row : rows) {
			out.add(keys.length == 0 ? (JsonObject) row : pick((JsonObject) row, keys));
		}
		JsonObject answer = new JsonObject();
		answer.add(name, out);
		return answer;
	}

	private static JsonObject pick(JsonObject row, String... keys) {
		JsonObject out = new JsonObject();
		for (String key : keys) {
			out.addProperty(key, row == null ? "" : row.get(key).getAsString());
		}
		return out;
	}

	private static JsonObject result(String code) {
		JsonObject answer = new JsonObject();
		answer.addProperty("result", code);
		return answer;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	/**
	 * The query or form as a map. The app sends its GET values unencoded (a Base64 password keeps
	 * its '+'), while a form encodes a space as '+'.
	 */
	private static Map<String, String> params(String raw, boolean form) {
		Map<String, String> q = new HashMap<>();
		if (raw == null) {
			return q;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				String value = form ? pair.substring(eq + 1) : pair.substring(eq + 1).replace("+", "%2B");
				q.put(pair.substring(0, eq), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	/** A plain square in a colour derived from the image's path, so each image looks its own. */
	private static byte[] image(String path) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Color color = new Color(path.hashCode() & 0xffffff);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				img.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
