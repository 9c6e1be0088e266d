/*
 * Data-binding base for a counter view: it holds one title TextView, four nullable Integer values
 * and two model references, and leaves the setters for the four values to subclasses.
 */
package app.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.calendar.ui.CalendarDay;
import app.calendar.ui.CalendarViewModel;

public abstract class CounterBindingBase extends ViewDataBinding {
    public final TextView titleView;
    public Integer rightValue;
    public Integer leftValue;
    public Integer bottomValue;
    public Integer topValue;
    public CalendarDay viewModel;
    public CalendarViewModel state;


    public abstract void setTopValue(Integer value);

    public abstract void setBottomValue(Integer value);

    public abstract void setLeftValue(Integer value);

    public abstract void setRightValue(Integer value);

    public CounterBindingBase(View view, TextView titleView) {
        // Passes no binding component and reserves 3 observable local fields in the superclass.
        super(null, view, 3);
        this.titleView = titleView;
    }

    public static final int DEFAULT_ID = 0;
}
