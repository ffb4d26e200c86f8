/*
 * Shows the users who grabbed a red packet as list rows, each with an avatar, a nickname, an
 * amount and a grab time. The constructor stores the caller's list by reference, so
 * addFreshGrabUsers grows the caller's own list and any outside change is seen here too. getView
 * reuses the holder from a recycled row when one is present and otherwise inflates a new row.
 * Exceptions from formatting the grab time are caught so that row binding can finish.
 */
package com.lordarex.rpaccount.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordarex.common.res.R;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpauth.util.DateFormatter;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FreshGrabUserAdapter extends BaseAdapter {

    private Context context;

    List<RPFreshGrabUser> grabUsers;

    public FreshGrabUserAdapter(Context context, List<RPFreshGrabUser> users) {
        this.context = context;
        this.grabUsers=users;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, and getItem then returns null.
        return grabUsers == null ? 0 : grabUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return grabUsers == null ? null : grabUsers.get(position);
    }

    /**
     * Unlike getItem, this has no null guard, so it needs a non-null list and an in-range
     * position.
     */
    public RPFreshGrabUser getFreshGrabUser(int position) {
        return grabUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addFreshGrabUsers(List<RPFreshGrabUser> users){
        // Requires the list given to the constructor to be non-null and mutable; a null argument
        // is ignored. The caller must call notifyDataSetChanged to redraw the list.
        if(users!=null) this.grabUsers.addAll(users);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FreshGrabUserViewHolder viewHolder=null;
        if(convertView!=null) {
            viewHolder = (FreshGrabUserViewHolder) convertView.getTag();
        }
        // A recycled view with no tag is handled like a missing view, and a fresh row is inflated
        // and tagged.
        if (convertView == null||viewHolder==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.redpaper_user_item,
                    null);
            viewHolder = new FreshGrabUserViewHolder();

            viewHolder.header = (CircleImageView) convertView.findViewById(R.id.rd_header);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.rd_nickname);
            viewHolder.grabTime = (TextView) convertView.findViewById(R.id.rd_grabtime);
            viewHolder.money = (TextView) convertView.findViewById(R.id.rd_money);

            convertView.setTag(viewHolder);
        }

        final RPFreshGrabUser grabUser = (RPFreshGrabUser) getItem(position);
        if(grabUser==null) return null;
        // An empty header URL sets the default avatar directly. Otherwise the loader receives the
        // same default drawable in all three entries of its array.
        if(!TextUtils.isEmpty(grabUser.getHeader())) {
            ImageLoader.displayImage(grabUser.getHeader(), viewHolder.header, new int[] {
                    R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
        } else {
            viewHolder.header.setImageResource(R.drawable.ic_avatar);
        }
        if(!com.maritan.utils.StringChecker.isEmpty(grabUser.getNickname()))
            viewHolder.nickname.setText(grabUser.getNickname());
        // A zero amount leaves the money view's text as it was.
        if(grabUser.getMoney()!=0)
            viewHolder.money.setText(DateFormatter.formatMoney(grabUser.getMoney()));


        // Any exception from formatting the grab time is swallowed, and the time view is left
        // empty.
        try{
            String time= DateFormatter.formatDate(grabUser.getGrabbed_time());
            viewHolder.grabTime.setText(time);
        } catch (Exception e){
            viewHolder.grabTime.setText("");
        }

        return convertView;
    }

    public class FreshGrabUserViewHolder {
        TextView nickname;
        TextView grabTime;
        TextView money;
        CircleImageView header;
    }

}
