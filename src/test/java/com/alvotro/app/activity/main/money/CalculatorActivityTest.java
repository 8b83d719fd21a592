/*
 * Drives the calculator screen's three tabs through their inputs. The loan tab's interest appears
 * only after a server answer, so the test waits for it. The conversion and invest tabs are checked
 * straight after the tap. Each test gets a newly opened screen from the @Before method, so caps
 * and mode changes made in one test do not carry into the next.
 */
package com.alvotro.app.activity.main.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The discover tab's calculator: loan interest from the server, conversion and invest interest on the phone. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest extends TestSupport {

    private CalculatorActivity calculator;

    @Before
    public void open() throws Exception {
        calculator = open(CalculatorActivity.class);
    }

    /**
     * Uses setText, which still runs the field's input filters; the cap and cut assertions below
     * depend on that.
     */
    private void type(int id, String text) {
        ((EditText) calculator.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) calculator.findViewById(id)).getText().toString();
    }

    @Test
    public void loanInterestComesFromTheServerByDaysOrByMonthsAndRepayment() throws Exception {
        type(R.id.sum, "10000");
        type(R.id.rate, "12");
        type(R.id.month_term, "30");
        tap(calculator.findViewById(R.id.calc));
        // 100.00 equals 10000 × 0.12 × 30 / 360.
        waitFor(() -> "100.00元".equals(text(R.id.interest)));

        // Months, equal instalments: 12 instalments of 888.49 repay 10000 with 661.85 of interest.
        tap(calculator.findViewById(R.id.month));
        type(R.id.month_term, "12");
        tap(calculator.findViewById(R.id.repay));
        // The repay button opens a popup of repayment choices. Its five row is tapped from the
        // latest popup, and the screen title must then show str_xb.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.five));
        assertEquals(calculator.getString(R.string.str_xb), text(R.id.title_text));
        tap(calculator.findViewById(R.id.calc));
        waitFor(() -> "661.85元".equals(text(R.id.interest)));
    }

    @Test
    public void loanInputsAreCappedCutAndRequired() throws Exception {
        type(R.id.rate, "30");
        // Typing 30 into the rate field leaves 24, and a 400-day term leaves 365.
        assertEquals("24", text(R.id.rate));
        type(R.id.month_term, "400");
        assertEquals("365", text(R.id.month_term));
        tap(calculator.findViewById(R.id.month));
        // Switching to months applies the months cap to the term already typed, so the 365 becomes
        // 360.
        assertEquals("360", text(R.id.month_term));
        // An eighth digit is cut off.
        type(R.id.sum, "12345678");
        assertEquals("1234567", text(R.id.sum));

        type(R.id.sum, "");
        tap(calculator.findViewById(R.id.calc));
        // Once the sum is emptied, the calc tap ends in the err_inputsum_empty toast.
        assertEquals(calculator.getString(R.string.err_inputsum_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void conversionAndInvestInterestAreWorkedOutOnThePhone() {
        tap(calculator.findViewById(R.id.second_calculator));
        type(R.id.calculator_input_first, "1000");
        type(R.id.calculator_input_second, "30");
        tap(calculator.findViewById(R.id.calculator_input_bt));
        assertEquals("1000元=10个", text(R.id.result_text));

        tap(calculator.findViewById(R.id.third_calculator));
        type(R.id.sum, "10000");
        type(R.id.invest_rate, "12");
        // The invest rate is capped at 5, so the 12 typed becomes 5.
        assertEquals("5", text(R.id.invest_rate));
        type(R.id.month_term, "3");
        tap(calculator.findViewById(R.id.month));
        tap(calculator.findViewById(R.id.calc));
        // 125.00 is 10000 × 0.05 × 3 / 12, the capped rate over three months.
        assertEquals(calculator.getString(R.string.str_sy) + "125.00元", text(R.id.interest));
    }

    @Test
    public void aPointTypedInEitherTermIsNotTaken() {
        // As the keyboard types: through the field's own editor and its key filter.
        ((EditText) calculator.findViewById(R.id.month_term)).getText().append("1.5");
        // Appending through the Editable runs the key filter as typing would: the point is dropped
        // and the digits on both sides stay.
        assertEquals("15", text(R.id.month_term));
        // After switching to the invest tab, the term field found under the same id must drop the
        // point as well.
        tap(calculator.findViewById(R.id.third_calculator));
        ((EditText) calculator.findViewById(R.id.month_term)).getText().append("2.5");
        assertEquals("25", text(R.id.month_term));
    }
}
