package sb.calorieguard.classes;

/**
 * One entry of an expandable list: its name is the child line, its group the heading it is
 * filed under.
 */
public class ExpandableListObject {
	private String name;
	private String group;

	public ExpandableListObject(String name) {
		this.name = name;
	}

	/**
	 * Leaves name and group null; only the group has a setter.
	 */
	public ExpandableListObject() {
	}

	public String getName() {
		return name;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}
