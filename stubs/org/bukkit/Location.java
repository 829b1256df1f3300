// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

public class Location {

	private double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setZ(double z) {
		this.z = z;
	}

	@Override
	public Location clone() {
		return new Location(x, y, z);
	}

	@Override
	public String toString() {
		// Prints only "x y z", unlike Bukkit's Location{world=…} form.
		return x + " " + y + " " + z;
	}
}
