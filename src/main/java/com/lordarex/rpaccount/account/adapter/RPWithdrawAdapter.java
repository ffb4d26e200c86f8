/*
 * Renders withdrawal orders of several payout types as list rows with a type icon and name, a
 * review status, a failure message shown only for rejected orders, the amount and the creation
 * time. The list is taken by reference in the constructor and appended to by addWithdrawOrders.
 * Each row's holder lives in its tag. getStatusText turns the numeric status into the text shown
 * on the row.
 */
package com.lordarex.rpaccount.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.common.res.R;
import com.lordarex.rpauth.util.DateFormatter;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;

import java.util.List;

public class RPWithdrawAdapter extends BaseAdapter {

    private Context context;

    List<RPWithdrawOrder> orders;

    public RPWithdrawAdapter(Context context, List<RPWithdrawOrder> orders) {
        this.context = context;
        this.orders=orders;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders == null ? null : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addWithdrawOrders(List<RPWithdrawOrder> orders){
        // Appends to the constructor's list, which must be non-null and mutable; a null argument
        // is ignored. The caller still has to call notifyDataSetChanged.
        if(orders!=null) this.orders.addAll(orders);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RPWithdrawViewHolder viewHolder=null;
        if(convertView!=null) {
            viewHolder = (RPWithdrawViewHolder) convertView.getTag();
        }
        // A recycled view whose tag holds no holder is treated as absent, and a new row is
        // inflated.
        if (convertView == null||viewHolder==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_order_item,
                    null);
            viewHolder = new RPWithdrawViewHolder();

            viewHolder.typeIcon= (ImageView) convertView.findViewById(R.id.rd_withdraw_type);
            viewHolder.name = (TextView) convertView.findViewById(R.id.rd_withdraw_name);
            viewHolder.status = (TextView) convertView.findViewById(R.id.rd_withdraw_status);
            viewHolder.time = (TextView) convertView.findViewById(R.id.rd_withdraw_time);
            viewHolder.money = (TextView) convertView.findViewById(R.id.rd_withdraw_money);
            viewHolder.msg = (TextView) convertView.findViewById(R.id.rd_withdraw_msg);

            convertView.setTag(viewHolder);
        }

        final RPWithdrawOrder order = (RPWithdrawOrder) getItem(position);
        // A null order returns the row without setting any field.
        if(order==null) return convertView;

        // Types 0, 1 and 2 each get their own icon and name. Any other value, such as 5, shows the
        // same icon and name as type 1.
        if(order.getWotype()==0){
            viewHolder.typeIcon.setImageResource(R.drawable.withdraw_alipay_icon);
            viewHolder.name.setText("支付宝提现");
        } else if(order.getWotype()==1){
            viewHolder.typeIcon.setImageResource(R.drawable.withdraw_fare_icon);
            viewHolder.name.setText("话费直充");
        } else if(order.getWotype()==2){
            viewHolder.typeIcon.setImageResource(R.drawable.withdraw_qq_coins_icon);
            viewHolder.name.setText("Q币提现");
        } else {
            viewHolder.typeIcon.setImageResource(R.drawable.withdraw_fare_icon);
            viewHolder.name.setText("话费直充");
        }
        // The label comes from getStatusText, so unknown codes read like status 0.
        viewHolder.status.setText(getStatusText(order.getWostatus()));
        // Only status -1 shows the message row, with the reason after a fixed prefix; any other
        // status hides it.
        if(order.getWostatus()==-1){
            viewHolder.msg.setVisibility(View.VISIBLE);
            viewHolder.msg.setText("提现失败原因: "+order.getWomsg());
        } else {
            viewHolder.msg.setVisibility(View.GONE);
        }
        // A zero amount or a null creation time shows no text in that view. Nothing catches
        // exceptions from the time formatter here.
        if(order.getMoney()!=0)
            viewHolder.money.setText(DateFormatter.formatMoney(order.getMoney()));
        else
            viewHolder.money.setText("");
        if(order.getCreatedOn()!=null){
            String time=DateFormatter.formatDate(order.getCreatedOn());
            viewHolder.time.setText(time);
        } else {
            viewHolder.time.setText("");
        }

        return convertView;
    }

    /**
     * Labels 0, 1, -1 and 2 separately and sends every other value to the label for 0. For
     * example, status 3 returns the same text as status 0.
     */
    public String getStatusText(int status){
        String statusText="";
        switch (status){
            case 0: statusText = "审核中";break;
            case 1: statusText = "审核通过";break;
            case -1: statusText = "审核不通过";break;
            case 2: statusText = "已付款";break;
            default: statusText = "审核中";break;
        }
        return statusText;
    }

    /**
     * Holds the six child views looked up once when a row is inflated. getView reads them back
     * from the row's tag.
     */
    public class RPWithdrawViewHolder {
        ImageView typeIcon;
        TextView time;
        TextView name;
        TextView money;
        TextView status;
        TextView msg;
    }

}
