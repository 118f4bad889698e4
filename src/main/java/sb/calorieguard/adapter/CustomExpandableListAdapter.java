/*
 * Groups ExpandableListObject entries under their group text for an ExpandableListView. addItem
 * looks the group up by equals on the text, opens a new group at the end when none matches, and
 * appends the entry to that group's child list. The lists groups and children are kept parallel,
 * so group position i is headed by groups[i] and lists children[i]. The view methods inflate a row
 * only when no reusable one is handed in, then set its text from these lists. clear empties both
 * lists and tells the view to redraw, but addItem itself calls no notifyDataSetChanged.
 */
package sb.calorieguard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sb.calorieguard.classes.ExpandableListObject;
import sb.caloriequard.R;

/**
 * Expandable list of entries filed by their group text: one group per distinct text, in the
 * order the entries arrive, so group positions follow the rows they were read from.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	/**
	 * Parallel to children: index i is the heading of the child list at the same index in
	 * children, and the two lists grow together only in addItem.
	 */
	private ArrayList<String> groups = new ArrayList<String>();
	private ArrayList<ArrayList<ExpandableListObject>> children = new ArrayList<ArrayList<ExpandableListObject>>();

	/**
	 * Files the given entries; the callers' second list holds nothing the adapter reads.
	 */
	public CustomExpandableListAdapter(Context context, ArrayList<ExpandableListObject> entries,
			ArrayList<?> rows) {
		inflater = LayoutInflater.from(context);

		for (ExpandableListObject entry : entries) {
			addItem(entry);
		}
	}

	public void addItem(ExpandableListObject entry) {
		// ArrayList.indexOf compares with equals, so entries with equal group strings share a
		// group, and a null group matches an earlier null group; entries with groups "banan",
		// "jogurt", "banan" give groups ["banan", "jogurt"] holding 2 and 1 children.
		int group = groups.indexOf(entry.getGroup());

		if (group < 0) {
			groups.add(entry.getGroup());
			children.add(new ArrayList<ExpandableListObject>());
			// The group just added is the last one, so its index is size minus one.
			group = groups.size() - 1;
		}
		children.get(group).add(entry);
	}

	public void clear() {
		groups.clear();
		children.clear();
		notifyDataSetChanged();
	}

	public int getGroupCount() {
		return groups.size();
	}

	public int getChildrenCount(int groupPosition) {
		// A position at or past getGroupCount throws IndexOutOfBoundsException from the list.
		return children.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds reports false; a child id is unique
		// only within its own group.
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when none is handed in for reuse; a recycled row keeps
			// its views and only has its text reset.
			convertView = inflater.inflate(R.layout.expandable_list_group_layout, null);
		}
		((TextView) convertView.findViewById(R.id.tvGroup)).setText(groups.get(groupPosition));

		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Same reuse rule as the group row; the child line shows the entry's name, not its
			// group.
			convertView = inflater.inflate(R.layout.expandable_list_child_layout, null);
		}
		((TextView) convertView.findViewById(R.id.tvChild))
				.setText(children.get(groupPosition).get(childPosition).getName());

		return convertView;
	}
}
