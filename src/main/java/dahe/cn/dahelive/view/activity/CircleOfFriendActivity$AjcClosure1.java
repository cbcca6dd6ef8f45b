/*
 * Around-advice closure for the join-or-leave action. When the intercept aspect lets the call
 * proceed, it unpacks the saved argument array in fixed slot order and runs
 * joinAndCancel_aroundBody0. Slots 2 and 5 hold boxed ints, which Conversions.intValue turns back
 * into primitives.
 */
package dahe.cn.dahelive.view.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CircleOfFriendActivity$AjcClosure1 extends AroundClosure { public CircleOfFriendActivity$AjcClosure1(Object[] args) { super(args); }
        public Object run(Object[] args) {
            Object[] state = (Object[]) this.state;
            CircleOfFriendActivity.joinAndCancel_aroundBody0((CircleOfFriendActivity) state[0], (String) state[1], Conversions.intValue(state[2]), (String) state[3], (BaseQuickAdapter) state[4], Conversions.intValue(state[5]), (JoinPoint) state[6]);
            return null;
        }
    }
