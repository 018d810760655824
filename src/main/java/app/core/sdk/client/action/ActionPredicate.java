/*
 * Predicate over DataAction objects that accepts those equal to a stored action in both actionType
 * and actionTag.
 */
package app.core.sdk.client.action;

import com.mivarex.gamecenter.sdk.ui.ActionTransfer;

import java.util.function.Predicate;

public final class ActionPredicate implements Predicate {
    public final ActionTransfer.DataAction action;

    public ActionPredicate(ActionTransfer.DataAction action) {
        this.action = action;
    }

    @Override
    public final boolean test(Object obj) {
        // A non-DataAction argument throws ClassCastException; the stored action's actionTag must
        // be non-null, while a null tag on the argument just gives false.
        ActionTransfer.DataAction other = (ActionTransfer.DataAction) obj;
        // Matches actions with the same type and tag
        return other.actionType == this.action.actionType && this.action.actionTag.equals(other.actionTag);
    }
}
