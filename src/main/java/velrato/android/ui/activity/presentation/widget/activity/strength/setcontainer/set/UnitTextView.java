/*
 * Text view showing a non-negative integer amount with an optional unit, redrawn by updateText
 * after either setter changes a field.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UnitTextView extends AppCompatTextView implements CounterView {

  public int amount = 0;
  public String unit = "";

  public UnitTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void updateText() {
    final int value = amount;
    final String unitValue = unit;
    // TextUtils.isEmpty treats null as empty, so amount 12 with unit "kg" shows "12 kg", while a
    // null or "" unit shows "12".
    if (!TextUtils.isEmpty(unitValue)) {
      setText(value + " " + unitValue);
    } else {
      setText(String.valueOf(value));
    }
  }

  public void setAmount(int amount) {
    // Negative input clamps to zero, so setAmount(-5) shows 0.
    this.amount = amount < 0 ? 0 : amount;
    updateText();
  }

  public void setUnit(String unit) {
    this.unit = unit;
    updateText();
  }
}
