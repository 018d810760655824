/*
 * Shared static list of verification callbacks. CertificationTask notifies each entry and then
 * clears the list.
 */
package f.d.e.verify;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {

    public static List<VerifyCallback> callbacks = new ArrayList<>();
}
