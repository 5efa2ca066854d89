/*
 * Binds the "s", "p" and "c" values of each month row through SimpleAdapter, then styles the row
 * further. It applies the typeface, colour and size that Today collected per row position, puts
 * the today mark on one chosen row, and colours the day number by its weekday label.
 */
package net.selnoria.ehongsx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class SpecialAdapter extends SimpleAdapter {
	public SpecialAdapter(Context context,
			List<HashMap<String, String>> listItem, int layout, String[] from,
			int[] to, int position, boolean isGoToToday,
			HashMap<Integer, Typeface> fonts, HashMap<Integer, String> colors,
			HashMap<Integer, Integer> sizes) {
		super(context, listItem, layout, from, to);
		// The position is the zero-based row that gets the today mark, and it is used only when
		// isGoToToday is true.
		this.isGotoToday = isGoToToday;
		this.position = position;
		this.fonts = fonts;
		this.colors = colors;
		this.sizes = sizes;
	}

	private int position;
	private boolean isGotoToday;
	private HashMap<Integer, Typeface> fonts;
	private HashMap<Integer, String> colors;
	private HashMap<Integer, Integer> sizes;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		if (view == null) {
			return view;
		}
		TextView item_s = (TextView) view.findViewById(R.id.item_s);
		TextView item_p = (TextView) view.findViewById(R.id.item_p);
		TextView content = (TextView) view.findViewById(R.id.content);
		// Today fills the three maps together for each row with a note. A font entry therefore
		// means the colour and size entries exist too.
		if (fonts.get(position) != null) {
			content.setTypeface(fonts.get(position));
			content.setTextColor(Color.parseColor(colors.get(position)));
			content.setTextSize(sizes.get(position));
		}
		ImageView todayMark = (ImageView) view.findViewById(R.id.todayMark);
		// The mark is cleared on every other row, because recycled row views may still carry it.
		if (isGotoToday) {
			if (position == this.position) {
				todayMark.setImageResource(R.drawable.today);
			} else {
				todayMark.setImageResource(0);
			}

		} else {
			todayMark.setImageResource(0);
		}

		// The labels come from Today.getDayOfWeekString. Only "SUN" and "SAT" get their own
		// colours.
		if ("SUN".equals(item_s.getText().toString())) {
			item_p.setTextColor(Color.parseColor("#f58220"));
		} else if ("SAT".equals(item_s.getText().toString())) {
			item_p.setTextColor(Color.parseColor("#fab27b"));
		} else {
			item_p.setTextColor(Color.parseColor("#3e4145"));
		}
		return view;

	}
}
