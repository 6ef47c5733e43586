/*
 * Plain mutable holder for a drawing's center point, numeric ids, path index and names keyed de,
 * fr and it.
 */
package com.yc.weatheralarm.model.helper;

import com.yc.weatheralarm.model.Point;

public class DrawingMeta {

	public Point center = new Point(0, 0);
	public int id = 0;
	public int srf_id = 0;
	public int path_index = 0;
	public String name_de;
	public String name_fr;
	public String name_it;
	
}
