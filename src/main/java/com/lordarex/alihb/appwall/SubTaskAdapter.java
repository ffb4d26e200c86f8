/*
 * Backs a list of sub-tasks, turning each one into a row with a numbered step badge, a description
 * and a money amount. getView reuses a row when its tag holds a SubTaskViewHolder; otherwise it
 * inflates a new row and caches its four text views in a holder. The badge's drawable, colour and
 * number follow the sub-task's status. Executable steps also get a red marker before their text.
 */
package com.lordarex.alihb.appwall;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.appwall.response.MartianSubTask;
import com.lordarex.rpauth.util.DateFormatter;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

public class SubTaskAdapter extends BaseAdapter {
  List<MartianSubTask> subTasks;
  private Context context;

  public SubTaskAdapter(Context context,
                        List<MartianSubTask> subTasks) {
    this.context = context;
    this.subTasks = subTasks;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so the list shows no rows instead of failing.
    return subTasks == null ? 0 : subTasks.size();
  }

  @Override
  public Object getItem(int position) {
    if (subTasks == null) {
      return null;
    }
    return subTasks.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Appends to the list given to the constructor, so that list must be non-null and must allow
   * addAll. A null argument is ignored.
   */
  public void addSubTasks(List<MartianSubTask> subTasks) {
    if (subTasks != null) {
      this.subTasks.addAll(subTasks);
    }
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    SubTaskViewHolder holder = null;
    if (convertView != null) {
      holder = (SubTaskViewHolder) convertView.getTag();
    }
    // A recycled row without a holder tag counts as unusable and is replaced by a fresh one.
    if (convertView == null || holder == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(R.layout.martian_appwall_subtask_item, null);
      holder = new SubTaskViewHolder();
      holder.idView = (TextView) convertView.findViewById(R.id.subtask_id);
      holder.descView = (TextView) convertView.findViewById(R.id.subtask_desc);
      holder.coinsView = (TextView) convertView.findViewById(R.id.subtask_coins);
      holder.moneyView = (TextView) convertView.findViewById(R.id.subtask_money);
      convertView.setTag(holder);
    }
    MartianSubTask task = (MartianSubTask) getItem(position);
    if (task == null) {
      return null;
    }
    if (!StringUtils.isEmpty(task.getContent())) {
      holder.descView.setText(task.getContent());
    } else {
      holder.descView.setText("");
    }

    if ("COMPLETED".equalsIgnoreCase(task.getStatus())) {
      holder.idView.setBackgroundResource(R.drawable.ic_task_finish);
      holder.idView.setTextColor(ContextCompat.getColor(context, R.color.white));
      holder.idView.setText("");
    } else if ("EXECUTABLE".equalsIgnoreCase(task.getStatus())) {
      holder.idView.setBackgroundResource(R.drawable.ic_task_doing);
      holder.idView.setTextColor(ContextCompat.getColor(context, R.color.white));
      // Numbering starts at 1, so position 0 shows as step 1.
      holder.idView.setText((position + 1) + "");
      if (!StringUtils.isEmpty(task.getContent())) {
        holder.descView.setText(Html.fromHtml(decorateInProgress(task.getContent())));
      }
    } else {
      holder.idView.setBackgroundResource(R.drawable.ic_task_todo);
      holder.idView.setTextColor(ContextCompat.getColor(context, R.color.theme_light_red));
      holder.idView.setText((position + 1) + "");
    }

    holder.coinsView.setVisibility(View.GONE);

    // Money shows only when positive; otherwise the view is hidden so a reused row keeps no old
    // amount.
    if (task.getMoney() > 0) {
      holder.moneyView.setVisibility(View.VISIBLE);
      holder.moneyView.setText(
          "+" + DateFormatter.formatMoney(task.getMoney()) + "元");
    } else {
      holder.moneyView.setVisibility(View.GONE);
    }
    return convertView;
  }

  /**
   * Builds HTML with a bold red in-progress tag before the text. For example, content X becomes
   * the tag followed by X, which Html.fromHtml then renders.
   */
  public String decorateInProgress(String content) {
    String newContent = "<font color='red'><b>[进行中]</b></font>";
    newContent += content;
    return newContent;
  }

  public class SubTaskViewHolder {
    TextView idView;
    TextView descView;
    TextView coinsView;
    TextView moneyView;
  }
}
