/*
 * Turns deposit history records into list rows, each showing a fixed icon, a type title, a signed
 * and colored amount, and a formatted creation date. The adapter owns its backing list, which
 * starts empty and grows only through addDeposits. getCount, getItem and getView read that list by
 * position. Rows are recycled through a view holder kept in each row's tag.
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
import com.lordarex.rpaccount.account.response.HistoryDeposit;
import com.lordarex.rpauth.util.DateFormatter;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DepositAdapter extends BaseAdapter {

    private Context context;

    /**
     * Package-visible backing list, created in the constructor, so the count and position lookups
     * never see null.
     */
    List<HistoryDeposit> deposits;

    public DepositAdapter(Context context) {
        this.context = context;
        deposits = new ArrayList<HistoryDeposit>();
    }


    @Override
    public int getCount() {
        return deposits.size();
    }

    @Override
    public Object getItem(int position) {
        return deposits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row's position, not anything taken from the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DepositViewHolder viewHolder;
        // A new row is inflated and its four child views are looked up once. A recycled row gets
        // its holder back from the tag, which only works because every row built here stores a
        // DepositViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.martian_income_list_item,
                    null);
            viewHolder = new DepositViewHolder();
            viewHolder.logo = (ImageView) convertView.findViewById(R.id.martian_income_logo);
            viewHolder.title = (TextView) convertView.findViewById(R.id.martian_income_title);
            viewHolder.num = (TextView) convertView.findViewById(R.id.martian_income_num);
            viewHolder.time = (TextView) convertView.findViewById(R.id.martian_income_time);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (DepositViewHolder) convertView.getTag();
        }
        final HistoryDeposit deposit = (HistoryDeposit) getItem(position);
        if (deposit != null) {
            viewHolder.logo.setImageResource(R.drawable.icon_person_deposit_item);
            // A null or empty type falls back to a fixed default title.
            if (!StringUtils.isEmpty(deposit.getDepositType())){
                viewHolder.title.setText(deposit.getDepositType());
            } else {
                viewHolder.title.setText("存款收入");
            }

            // Only a strictly positive amount gets the plus prefix and the blue color. Zero and
            // negative amounts use the other color with no prefix. Both cases get the same unit
            // suffix.
            if (deposit.getDeposit() > 0){
                viewHolder.num.setTextColor(ContextCompat.getColor(context, R.color.material_blue_600));
                viewHolder.num.setText("+" + DateFormatter.formatMoney(deposit.getDeposit())+"元");
            } else {
                viewHolder.num.setTextColor(ContextCompat.getColor(context, R.color.martian_theme_alihb));
                viewHolder.num.setText(DateFormatter.formatMoney(deposit.getDeposit())+"元");
            }

            viewHolder.time.setText(DateFormatter.formatDate(deposit.getCreatedOn()));
        }

        return convertView;
    }

    /**
     * Appends the records in order and skips null entries; a null argument changes nothing.
     * Nothing here notifies the list view, so the caller must call notifyDataSetChanged for the
     * new rows to appear.
     */
    public void addDeposits(List<HistoryDeposit> deposits){
        if(deposits==null||this.deposits==null) return;

        for(HistoryDeposit deposit:deposits){
            if(deposit!=null){
                this.deposits.add(deposit);
            }
        }
    }

    public class DepositViewHolder{
        ImageView logo;
        TextView title;
        TextView num;
        TextView time;
    }

}
