/*
 * Turns balance-change history records into list rows with a fixed icon, a type title, a signed
 * and colored amount, and a creation time. The adapter creates and owns its backing list, which
 * only addMoneys appends to, while the count and item lookups read it by position. Row views are
 * recycled through a holder stored in each row's tag.
 */
package com.lordarex.rpaccount.account.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.common.res.R;
import com.lordarex.rpauth.util.DateFormatter;
import com.lordarex.rpaccount.account.response.HistoryMoney;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MoneyAdapter extends BaseAdapter {

    private Context context;

    /**
     * Created empty in the constructor and never replaced, so position lookups can rely on it
     * being non-null.
     */
    List<HistoryMoney> moneys;

    public MoneyAdapter(Context context) {
        this.context = context;
        moneys = new ArrayList<HistoryMoney>();
    }


    @Override
    public int getCount() {
        return moneys.size();
    }

    @Override
    public Object getItem(int position) {
        return moneys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MoneyViewHolder viewHolder;
        // A new row gets its child views looked up once and stored as a tag. Recycled rows reuse
        // that holder, so every row must come from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.martian_income_list_item,
                    null);
            viewHolder = new MoneyViewHolder();
            viewHolder.logo = (ImageView) convertView.findViewById(R.id.martian_income_logo);
            viewHolder.title = (TextView) convertView.findViewById(R.id.martian_income_title);
            viewHolder.num = (TextView) convertView.findViewById(R.id.martian_income_num);
            viewHolder.time = (TextView) convertView.findViewById(R.id.martian_income_time);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (MoneyViewHolder) convertView.getTag();
        }
        final HistoryMoney money = (HistoryMoney) getItem(position);
        if (money != null) {
            viewHolder.logo.setImageResource(R.drawable.icon_person_money_item);
            // A null or empty type shows a fixed default title.
            if (!StringUtils.isEmpty(money.getMoneyType())){
                viewHolder.title.setText(money.getMoneyType());
            } else {
                viewHolder.title.setText("金币兑换余额");
            }

            // A positive amount gets a plus prefix and the green color. Zero or below uses the red
            // color with no prefix. For example, 3 shows "+" before the formatted value, while 0
            // and -3 show only the formatted value. No unit suffix is added here.
            if (money.getMoney() > 0){
                viewHolder.num.setTextColor(ContextCompat.getColor(context, R.color.material_green_600));
                viewHolder.num.setText("+" + DateFormatter.formatMoney(money.getMoney()));
            } else {
                viewHolder.num.setTextColor(ContextCompat.getColor(context, R.color.theme_light_red));
                viewHolder.num.setText(DateFormatter.formatMoney(money.getMoney()));
            }

            // Any exception from formatting the creation time is swallowed, and the time view is
            // left empty.
            try {
                viewHolder.time.setText(DateFormatter.formatDate(money.getCreatedOn()));
            } catch (Exception e) {
                viewHolder.time.setText("");
            }
        }

        return convertView;
    }

    /**
     * Copies the non-null records over in order, skipping null entries, and ignores a null list.
     * The caller must call notifyDataSetChanged for the change to show.
     */
    public void addMoneys(List<HistoryMoney> moneys){
        if(moneys==null||this.moneys==null) return;

        for(HistoryMoney money:moneys){
            if(money!=null){
                this.moneys.add(money);
            }
        }
    }

    public class MoneyViewHolder{
        ImageView logo;
        TextView title;
        TextView num;
        TextView time;
    }

}
