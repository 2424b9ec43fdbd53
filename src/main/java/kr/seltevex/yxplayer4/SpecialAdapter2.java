/*
 * ArrayAdapter wraps the given array in a fixed-size list, so add or remove on this adapter
 * throws.
 */
package kr.seltevex.yxplayer4;

import android.content.Context;
import android.widget.ArrayAdapter;

/** One row a String, each on the given row layout, whose root is a TextView. */
public class SpecialAdapter2 extends ArrayAdapter<String> {
	public SpecialAdapter2(Context context, int layout, String[] items) {
		super(context, layout, items);
	}
}
