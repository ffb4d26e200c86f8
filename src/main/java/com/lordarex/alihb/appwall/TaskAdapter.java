/*
 * Backs a task list, turning each task into a row with the app icon, title, status label, money
 * and description. getView reuses a row when its tag holds a TaskViewHolder; otherwise it inflates
 * a new row and caches its views in a holder. The three request classes create the adapter with
 * their first page and append later pages through addTasks.
 */
package com.lordarex.alihb.appwall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpauth.util.DateFormatter;
import com.maritan.utils.StringChecker;

import java.util.List;

public class TaskAdapter extends BaseAdapter {

  List<MartianAppwallTask> tasks;
  private Context context;

  public TaskAdapter(Context context,
                     List<MartianAppwallTask> tasks) {
    this.context = context;
    this.tasks = tasks;
  }

  @Override
  public int getCount() {
    // A null list counts as zero rows.
    return tasks == null ? 0 : tasks.size();
  }

  @Override
  public Object getItem(int position) {
    if (tasks == null) {
      return null;
    }
    return tasks.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Adds to the list the adapter was built with, so later pages land in the same list the first
   * response supplied. A null page is ignored.
   */
  public void addTasks(List<MartianAppwallTask> tasks) {
    if (tasks != null) {
      this.tasks.addAll(tasks);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TaskViewHolder holder = null;
    if (convertView != null) {
      holder = (TaskViewHolder) convertView.getTag();
    }
    // A recycled row without a holder tag counts as unusable and is replaced by a fresh one.
    if (convertView == null || holder == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(R.layout.alihb_appwall_task_item, null);
      holder = new TaskViewHolder();
      holder.iconView = (ImageView) convertView.findViewById(R.id.gb_header);
      holder.nicknameView = (TextView) convertView.findViewById(R.id.gb_nickname);
      holder.moneyView = (TextView) convertView.findViewById(R.id.gb_money);
      holder.inviteeNumView = (TextView) convertView.findViewById(R.id.invitee_num);
      holder.statusView = (TextView) convertView.findViewById(R.id.appwall_status);
      convertView.setTag(holder);
    }
    MartianAppwallTask task = (MartianAppwallTask) getItem(position);
    if (task == null)
      return null;
    // The icon loads only when the task has an app, and ImageLoader gets the launcher drawable in
    // all three slots.
    if (task.getApp() != null) {
      ImageLoader.displayImage(task.getApp().getIconUrl(), holder.iconView,
          new int[]{R.drawable.ic_launcher,
              R.drawable.ic_launcher, R.drawable.ic_launcher});
    }

    // Status is matched ignoring case. Four known values each get their own label, and any other
    // status, including null, falls back to the invalid-task label.
    if ("COMPLETED".equalsIgnoreCase(task.getStatus())) {
      holder.statusView.setText("已完成");
    } else if ("INVALID".equalsIgnoreCase(task.getStatus())) {
      holder.statusView.setText("任务无效");
    } else if ("NOT_START".equalsIgnoreCase(task.getStatus())) {
      holder.statusView.setText("未开始");
    } else if ("WORKING".equalsIgnoreCase(task.getStatus())) {
      holder.statusView.setText("进行中");
    } else {
      holder.statusView.setText("任务无效");
    }

    // An empty title leaves the row's nickname text empty.
    if (StringChecker.isEmpty(task.getTitle())) {
      holder.nicknameView.setText("");
    } else {
      holder.nicknameView.setText(task.getTitle());
    }

   // Money shows with a plus sign and the yuan unit only when positive. Zero or less hides the
   // view, so a reused row keeps no old amount.
   if (task.getMoney() > 0) {
      holder.moneyView.setVisibility(View.VISIBLE);
      holder.moneyView.setText(
          "+" + DateFormatter.formatMoney(task.getMoney()) + "元");
    } else {
      holder.moneyView.setVisibility(View.GONE);
    }

    holder.inviteeNumView.setText(task.getDesc());

    return convertView;
  }

  public class TaskViewHolder {
    ImageView iconView;
    TextView nicknameView;
    TextView moneyView;
    TextView inviteeNumView;
    TextView statusView;
  }
}
