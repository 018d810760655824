/*
 * Submits the code typed into a field when the exchange button is clicked. The route depends on
 * the tag on the window's exchange title. With no tag or tag 1, the code goes to the window's
 * submitExchangeCode. With tag 2, an empty code is rejected with a toast, and any other code is
 * checked by a CouponCheckTask on the shared executor.
 */
package app.coupon.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.net.http.ThreadPoolUtil;
import app.overlay.ToastUtils2;
import app.util.SdkUtils;

import java.util.Objects;

public final class CouponCodeClickListener implements View.OnClickListener {
    public final CouponWindow owner;
    public final EditText input;

    public CouponCodeClickListener(CouponWindow box, EditText field) {
        this.owner = box;
        this.input = field;
    }

    @Override
    public final void onClick(View click) {
        CouponWindow box = this.owner;
        EditText field = this.input;
        Objects.requireNonNull(box);
        // Clicks on a button that is not in the selected state do nothing.
        if (!click.isSelected())
            return;
        Object rawTag = box.exchangeTitle.getTag();
        if (rawTag == null) {
            box.submitExchangeCode(field.getText().toString());
            return;
        }
        // The tag must be an Integer, or this cast throws. Any value other than 1 or 2, such as 0
        // or 3, falls through with no action.
        int tagInt = ((Integer) rawTag).intValue();
        if (tagInt == 1) {
            // tag 1: regular exchange code
            box.submitExchangeCode(field.getText().toString());
        } else if (tagInt == 2) {
            // tag 2: shark coupon exchange
            String code = field.getText().toString();
            // An empty or null code stops here, before any logging or background work.
            if (TextUtils.isEmpty(code)) {
                ToastUtils2.showToast(box.getContext(), "兑换码不能为空", 2000);
                return;
            }
            SdkUtils.logDebugFloatWindow(box.logTag.concat(" exchangeSharkCoupon: " + code));
            // The check runs on the shared executor, off the click thread.
            ThreadPoolUtil.getExecutor().submit(new CouponCheckTask(box, code));
        }
    }
}
