package com.lordarex.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app wall: tasks whose steps a user does one after another. A user claims a task (WORKING),
 * begins the current step and then finishes it; a step that was not begun cannot be finished.
 * When the last step ends the task is COMPLETED and its money goes to the balance.
 */
public final class AppwallApi {

  /** A task as the seed and the app's MartianAppwallTask name its fields. */
  public static final class Task {
    public long id;
    public String title;
    public String desc;
    public String webpageUrl;
    public Map<String, String> app;
    public List<Step> subTasks;
  }

  public static final class Step {
    public String content;
    public int money;
  }

  /** A user's progress on a task: the step being done, and whether it was begun. */
  private static final class Progress {
    int current;
    boolean started;
    boolean completed;
  }

  private final Map<Long, Task> tasks = new LinkedHashMap<>();
  private final Map<String, Progress> progress = new HashMap<>();

  private AppwallApi(List<Task> seed) {
    for (Task task : seed) {
      tasks.put(task.id, task);
    }
  }

  static void register(BackendServer server) {
    AppwallApi api = new AppwallApi(BackendServer.GSON.<List<Task>>fromJson(
        server.seed().get("appwallTasks"), new TypeToken<List<Task>>() {}.getType()));
    server.addArea(api);
    server.open("/get_appwall_list.do", (query, user) -> api.list(user, null, page(query)));
    server.auth("/get_my_appwall_list.do", (query, user) -> api.list(user, query.get("type"), page(query)));
    server.auth("/get_appwall.do", (query, user) -> api.view(api.task(query), user));
    server.auth("/fetch_appwall.do", (query, user) -> api.fetch(api.task(query), user));
    server.auth("/claim_appwall.do", (query, user) -> api.claim(api.task(query), user));
    server.auth("/start_current_subtask.do", (query, user) -> api.start(api.task(query), user));
    server.auth("/finish_next_subtask.do", (query, user) -> api.finish(api.task(query), user));
  }

  private static int page(Map<String, String> query) {
    return Integer.parseInt(query.getOrDefault("page", "0"));
  }

  private synchronized Task task(Map<String, String> query) {
    Task task = query.get("id") == null ? null : tasks.get(Long.parseLong(query.get("id")));
    if (task == null) {
      throw new ApiError(4000, "任务不存在");
    }
    return task;
  }

  private Progress progressOf(Task task, User user) {
    return user == null ? null : progress.get(user.uid + "/" + task.id);
  }

  private static String status(Progress p) {
    return p == null ? "NOT_START" : p.completed ? "COMPLETED" : "WORKING";
  }

  /** Ten tasks a page; with a type only the user's tasks in that state. */
  private synchronized Object list(User user, String type, int page) {
    List<Object> views = new ArrayList<>();
    for (Task task : tasks.values()) {
      if (type == null || type.equals(status(progressOf(task, user)))) {
        views.add(view(task, user));
      }
    }
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("appwallTasks",
        views.subList(Math.min(page * 10, views.size()), Math.min(page * 10 + 10, views.size())));
    return answer;
  }

  /** The task with the user's state: money is the sum of its steps'. */
  private synchronized Map<String, Object> view(Task task, User user) {
    Progress p = progressOf(task, user);
    int money = 0;
    List<Object> steps = new ArrayList<>();
    for (int i = 0; i < task.subTasks.size(); i++) {
      Step step = task.subTasks.get(i);
      money += step.money;
      Map<String, Object> s = new LinkedHashMap<>();
      s.put("content", step.content);
      s.put("money", step.money);
      boolean done = p != null && (p.completed || i < p.current);
      boolean current = p != null && !p.completed && i == p.current;
      s.put("status", done ? "COMPLETED" : current ? "EXECUTABLE" : "TODO");
      s.put("started", current && p.started);
      steps.add(s);
    }
    Map<String, Object> view = new LinkedHashMap<>();
    view.put("id", task.id);
    view.put("title", task.title);
    view.put("desc", task.desc);
    view.put("money", money);
    view.put("status", status(p));
    view.put("webpageUrl", task.webpageUrl);
    view.put("app", task.app);
    view.put("subTasks", steps);
    return view;
  }

  private synchronized Object fetch(Task task, User user) {
    if (progressOf(task, user) == null) {
      throw new ApiError(4001, "还没有领取这个任务");
    }
    return view(task, user);
  }

  private synchronized Object claim(Task task, User user) {
    if (progressOf(task, user) != null) {
      throw new ApiError(4002, "这个任务已经领取过了");
    }
    progress.put(user.uid + "/" + task.id, new Progress());
    return view(task, user);
  }

  private synchronized Object start(Task task, User user) {
    Progress p = working(task, user);
    p.started = true;
    return new HashMap<String, Object>();
  }

  private synchronized Object finish(Task task, User user) {
    Progress p = working(task, user);
    if (!p.started) {
      throw new ApiError(4004, "请先开始当前步骤");
    }
    p.current++;
    p.started = false;
    int money = 0;
    if (p.current == task.subTasks.size()) {
      p.completed = true;
      for (Step step : task.subTasks) {
        money += step.money;
      }
      user.addMoney(money, "应用任务奖励");
    }
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("taskCompleted", p.completed);
    answer.put("money", money);
    return answer;
  }

  private Progress working(Task task, User user) {
    Progress p = progressOf(task, user);
    if (p == null || p.completed) {
      throw new ApiError(4003, "任务不在进行中");
    }
    return p;
  }
}
