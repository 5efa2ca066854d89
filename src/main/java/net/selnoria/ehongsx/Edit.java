/*
 * Edits the note for one day, keyed by an integer id that the caller passes as the "id" extra.
 * onCreate fills three spinners from the fonts, colors and sizes arrays, decodes the id into a
 * displayed date and loads any stored row through getIfExists. Each spinner choice keeps its index
 * in newFont, newColor or newSize and restyles the text at once. The back button writes the note
 * and the three indices through EventsData, then returns the original intent with RESULT_OK.
 * Stored indices are turned into a typeface, colour and size by getType, getColorHex and getSize.
 */
package net.selnoria.ehongsx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

public class Edit extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	/**
	 * Created in onCreate and closed only in the back branch of onClick.
	 */
	private EventsData db;
	/**
	 * Digits are a four-digit year, a two-digit zero-based month and then a zero-based day index.
	 * Today.onActivityResult decodes the same layout.
	 */
	int fullId;
	Intent intent;
	EditText editContent;
	ImageView back, delete;
	Spinner font, color, size;
	TextView today;
	/**
	 * Starts true and is set by getIfExists. On save it chooses addEvent (true) or updateEvent
	 * (false).
	 */
	boolean isNew = true;
	/**
	 * These are spinner indices, not real font, colour or size values. They are saved as given and
	 * start at 0 until onItemSelected sets them.
	 */
	int newFont, newColor, newSize;
	boolean isAllredayDelete = false;
	/**
	 * The array order must match the cases in getType, getColorHex and getSize, both here and in
	 * Today, which reads the stored indices.
	 */
	String[] fonts = { "Font Default", "Font Ayuma", "Font Conman",
			"Font Cwmagik", "Font Exit", "Font Hearrg", "Font Saginaw",
			"Font Wakebake", "Font Watertoy" };
	/**
	 * Index i here is the same index that getColorHex maps for case i.
	 */
	String[] colors = { "Color Default", "Color Green", "Color Pink",
			"Color Orange", "Color Blue", "Color Gold", "Color BlueViolet",
			"Color Tomato" };
	/**
	 * Indices 0 to 3 map to sizes 25, 30, 35 and 40 in getSize.
	 */
	String[] sizes = { "Size Default", "Size 30", "Size 35", "Size 40" };

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit);
		db = new EventsData(this);
		editContent = (EditText) this.findViewById(R.id.editContent);
		font = (Spinner) this.findViewById(R.id.fonts);
		color = (Spinner) this.findViewById(R.id.colors);
		size = (Spinner) this.findViewById(R.id.size);
		back = (ImageView) this.findViewById(R.id.back);
		delete = (ImageView) this.findViewById(R.id.delete);
		today = (TextView) this.findViewById(R.id.todayDate);

		back.setOnClickListener(this);
		delete.setOnClickListener(this);
		font.setOnItemSelectedListener(this);
		color.setOnItemSelectedListener(this);
		size.setOnItemSelectedListener(this);

		ArrayAdapter<String> fontAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, fonts);
		fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		font.setAdapter(fontAdapter);

		ArrayAdapter<String> colorAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, colors);
		colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		color.setAdapter(colorAdapter);

		ArrayAdapter<String> sizeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sizes);
		sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		size.setAdapter(sizeAdapter);
		// The intent is kept so the back branch can return it unchanged, carrying the same "id"
		// back to the caller.
		intent = getIntent();
		fullId = intent.getExtras().getInt("id");
		// the id holds year, zero-based month and zero-based day index
		int nowyear = Integer.valueOf(String.valueOf(fullId).substring(0, 4));
		// substring(6) takes every remaining digit, so both one-digit and two-digit day indices
		// work. For example, month digits "04" show month 5 and a trailing "9" shows day 10.
		int nowmonth = Integer.valueOf(String.valueOf(fullId).substring(4, 6)) + 1;
		int nowday = Integer.valueOf(String.valueOf(fullId).substring(6)) + 1;
		today.setText(nowyear + "-" + nowmonth + "-" + nowday);
		// This must run after the adapters are set, because it calls setSelection on the spinners.
		getIfExists(fullId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			String newContent = editContent.getText().toString();
			// An empty note deletes the row instead of storing blank text. This happens even when
			// isNew is true and no row exists.
			if (newContent.equals("")) {
				db.deleteEvent(fullId);
			} else {
				if (isNew) {
					db.addEvent(fullId, newContent, newFont, newColor, newSize);
				} else {
					db.updateEvent(fullId, newContent, newFont, newColor,
							newSize);
				}
			}
			db.close();
			// The caller reads "id" from this intent in onActivityResult to redraw that day.
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.delete:
			// After the delete, getIfExists finds nothing and sets isNew, so a later save adds a new
			// row.
			editContent.setText(null);
			db.deleteEvent(fullId);
			getIfExists(fullId);
			break;
		}
	}

	/**
	 * Looks up the row for fullId. temp holds the content followed by the font, colour and size
	 * indices as strings, and its content is null when no row exists. With no row, the editor
	 * keeps whatever styling it already had.
	 */
	private void getIfExists(int id) {
		String[] temp = db.getEvent(fullId);
		if (temp[0] != null) {
			isNew = false;
			editContent.setText(temp[0]);
			editContent.setTypeface(getType(Integer.parseInt(temp[1])));
			editContent.setTextColor(Color.parseColor(getColorHex(Integer
					.parseInt(temp[2]))));
			editContent.setTextSize(getSize(Integer.parseInt(temp[3])));
			// Moving the spinners to the stored indices lets onItemSelected report them, so a save
			// without changes keeps the stored style rather than index 0.
			font.setSelection(Integer.parseInt(temp[1]));
			color.setSelection(Integer.parseInt(temp[2]));
			size.setSelection(Integer.parseInt(temp[3]));
		} else {
			isNew = true;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.fonts:
			newFont = position;
			editContent.setTypeface(getType(position));
			break;
		case R.id.colors:
			newColor = position;
			editContent.setTextColor(Color.parseColor(getColorHex(position)));
			break;
		case R.id.size:
			newSize = position;
			editContent.setTextSize(getSize(position));
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	/**
	 * Returns a "#rrggbb" string for Color.parseColor. Any index outside 0 to 7 gets the same
	 * value as index 0.
	 */
	private String getColorHex(int i) {
		String color = null;
		switch (i) {
		case 0:
			color = "#696969";
			break;
		case 1:
			color = "#b2d235";
			break;
		case 2:
			color = "#ea66a6";
			break;
		case 3:
			color = "#fcaf17";
			break;
		case 4:
			color = "#009ad6";
			break;
		case 5:
			color = "#ffc20e";
			break;
		case 6:
			color = "#694d9f";
			break;
		case 7:
			color = "#f47920";
			break;
		default:
			color = "#696969";
			break;
		}
		return color;
	}

	/**
	 * The result goes to TextView.setTextSize. Indices outside 0 to 3 fall back to 25, the same as
	 * index 0.
	 */
	private int getSize(int i) {
		int size = 0;
		switch (i) {
		case 0:
			size = 25;
			break;
		case 1:
			size = 30;
			break;
		case 2:
			size = 35;
			break;
		case 3:
			size = 40;
			break;
		default:
			size = 25;
			break;
		}
		return size;
	}

	/**
	 * Indices 1 to 8 load a new Typeface from the assets on each call. Index 0 and any other value
	 * use Typeface.DEFAULT.
	 */
	private Typeface getType(int type) {
		Typeface result = null;
		switch (type) {
		case 0:
			result = Typeface.DEFAULT;
			break;
		case 1:
			result = Typeface.createFromAsset(getAssets(), "fonts/Ayuma.ttf");
			break;
		case 2:
			result = Typeface.createFromAsset(getAssets(), "fonts/Conman.ttf");
			break;
		case 3:
			result = Typeface.createFromAsset(getAssets(), "fonts/Cwmagik.TTF");
			break;
		case 4:
			result = Typeface.createFromAsset(getAssets(), "fonts/Exit.TTF");
			break;
		case 5:
			result = Typeface.createFromAsset(getAssets(), "fonts/Hearrg.TTF");
			break;
		case 6:
			result = Typeface.createFromAsset(getAssets(), "fonts/Saginaw.ttf");
			break;
		case 7:
			result = Typeface.createFromAsset(getAssets(), "fonts/Wakebake.ttf");
			break;
		case 8:
			result = Typeface
					.createFromAsset(getAssets(), "fonts/Watertoy.ttf");
			break;
		default:
			result = Typeface.DEFAULT;
			break;

		}
		return result;
	}

}
