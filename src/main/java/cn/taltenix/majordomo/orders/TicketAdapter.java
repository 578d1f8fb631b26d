/*
 * Filters a ticket list down to the tickets that apply to the current service list, and shows each
 * as a row with a checkbox, with at most one ticket selected. The constructor and both
 * notifyDataSetChanged overloads rebuild mTicketList from the fixed original list and the current
 * service list through initTicketList. Tapping a checkbox toggles mCheckedTicketInfo, redraws the
 * rows, and reports the new choice, or null, to UpdateTicketListener.
 */
package cn.taltenix.majordomo.orders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.taltenix.majordomo.http.model.BusinSoulist;
import cn.taltenix.majordomo.http.model.TicketInfo;
import cn.taltenix.majordomo.util.StringUtils;
import cn.taltenix.majordomobiz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TicketAdapter extends BaseAdapter {

    private List<TicketInfo> mTicketList;
    private Context mContext;
    /**
     * Matched against row items with equals, both when binding checkboxes and when toggling.
     */
    private TicketInfo mCheckedTicketInfo;
    private UpdateTicketListener mUpdateTicketListener;

    /**
     * Kept unchanged; every rebuild filters again from this list.
     */
    private List<TicketInfo> mOrignTicketlist;
    private List<BusinSoulist> mSouList;

    public TicketAdapter(Context context, UpdateTicketListener listener, List<BusinSoulist> soList,
	    List<TicketInfo> ticketlist, TicketInfo checkTicketInfo) {
	// A null list becomes empty so the loop in initTicketList has something to iterate.
	if (ticketlist == null) {
	    ticketlist = new ArrayList<TicketInfo>();
	}
	mContext = context;
	mUpdateTicketListener = listener;
	mSouList = soList;
	mCheckedTicketInfo = checkTicketInfo;
	mOrignTicketlist = ticketlist;
	initTicketList();
    }

    /**
     * A null or empty service list yields no tickets at all, even those of type "0". Null tickets
     * and tickets with an empty type are skipped. The original order is kept.
     */
    private void initTicketList() {
	mTicketList = new ArrayList<TicketInfo>();
	if (mSouList == null || mSouList.isEmpty()) {
	    return;
	}
	for (TicketInfo ticketInfo : mOrignTicketlist) {
	    if (ticketInfo == null)
		continue;
	    String serviceType = ticketInfo.getC_service_type();
	    if (!TextUtils.isEmpty(serviceType)) {
		// 匹配对应服务
		if ("0".equals(serviceType)) {
		    // Type "0" matches regardless of which services are listed, provided the list is
		    // non-empty.
		    mTicketList.add(ticketInfo);
		} else {
		    for (BusinSoulist souObj : mSouList) {
			if (souObj == null)
			    continue;
			String mingxi = souObj.getP_mingxi();
			// The type lists whole service ids, e.g. type "12,15" matches mingxi "15" but not "1".
			// The break adds each ticket at most once.
			if (!TextUtils.isEmpty(mingxi) && Arrays.asList(serviceType.split(",")).contains(mingxi)) {
			    mTicketList.add(ticketInfo);
			    break;
			}
		    }
		}
	    }
	}
    }

    @Override
    public int getCount() {
	return mTicketList.size();
    }

    @Override
    public TicketInfo getItem(int position) {
	return mTicketList.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
	ViewHolder holder;
	// Rows are recycled: the views are looked up once and stored in the tag.
	if (convertView == null) {
	    holder = new ViewHolder();
	    convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_order_up_ticket, parent, false);
	    holder.ticketNameTxt = (TextView) convertView.findViewById(R.id.txt_ticket_name);
	    holder.ticketExplainTxt = (TextView) convertView.findViewById(R.id.txt_ticket_explain);
	    holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
	    convertView.setTag(holder);
	} else {
	    holder = (ViewHolder) convertView.getTag();
	}

	final TicketInfo item = getItem(position);
	if (item != null) {
	    holder.ticketNameTxt.setText(StringUtils.getNonNullString(item.getC_name()));
	    holder.ticketExplainTxt.setText(StringUtils.getNonNullString(item.getC_content()));
	    // Set on every bind because a recycled checkbox still holds the previous row's state.
	    holder.checkbox.setChecked(item.equals(mCheckedTicketInfo));
	    // A new listener is attached on each bind so it captures this position's item.
	    holder.checkbox.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    // Tapping the selected ticket clears the selection; tapping another replaces it. For
		    // example, with A selected, tapping B selects B, and tapping B again leaves nothing
		    // selected.
		    if (item.equals(mCheckedTicketInfo)) {
			mCheckedTicketInfo = null;
		    } else {
			mCheckedTicketInfo = item;
		    }
		    notifyDataSetChanged();
		    // Called after the redraw is requested, with null when the selection was cleared.
		    mUpdateTicketListener.updateTicket(mCheckedTicketInfo);
		}
	    });
	}
	return convertView;
    }

    public TicketInfo getCheckedTicketInfo() {
	return mCheckedTicketInfo;
    }

    /**
     * Replaces both the service list and the selection. A null service list becomes empty, which
     * empties the rows.
     */
    public void notifyDataSetChanged(List<BusinSoulist> soList,TicketInfo checkTicketInfo) {
	mSouList = soList == null ? new ArrayList<BusinSoulist>() : soList;
	mCheckedTicketInfo = checkTicketInfo;
	initTicketList();
	super.notifyDataSetChanged();
    }
    
    /**
     * Keeps the current selection even when the selected ticket no longer passes the new filter.
     */
    public void notifyDataSetChanged(List<BusinSoulist> soList) {
	mSouList = soList == null ? new ArrayList<BusinSoulist>() : soList;
	initTicketList();
	super.notifyDataSetChanged();
    }

    public interface UpdateTicketListener {
	public void updateTicket(TicketInfo ticketInfo);
    }

    public final class ViewHolder {
	public TextView ticketNameTxt;
	public TextView ticketExplainTxt;
	public CheckBox checkbox;
    }
}
