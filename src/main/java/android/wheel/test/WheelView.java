package android.wheel.test;

import android.content.Context;
import android.util.AttributeSet;
import android.wheel.test.adapter.ArrayWheelAdapter;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items; the platform's NumberPicker does the scrolling. Scrolling listeners
 * hear when the wheel starts moving and when it comes to rest on an item.
 */
public class WheelView extends NumberPicker implements NumberPicker.OnScrollListener,
		NumberPicker.OnValueChangeListener {
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
		setOnValueChangedListener(this);
	}

	/**
	 * The platform picker decides how many items it shows: under the dialog theme one, between its
	 * up and down buttons.
	 */
	public void setVisibleItems(int count) {
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		String[] values = new String[adapter.getItemsCount()];
		for (int i = 0; i < values.length; i++) {
			values[i] = adapter.getItemText(i).toString();
		}
		setMinValue(0);
		setMaxValue(values.length - 1);
		setDisplayedValues(values);
	}

	public void setCurrentItem(int index) {
		setValue(index);
	}

	public int getCurrentItem() {
		return getValue();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		for (OnWheelScrollListener listener : scrollingListeners) {
			if (scrollState == SCROLL_STATE_IDLE) {
				listener.onScrollingFinished(this);
			} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/**
	 * A change without a scroll (a tap on the next item) ends the same way as a scroll.
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}
}
