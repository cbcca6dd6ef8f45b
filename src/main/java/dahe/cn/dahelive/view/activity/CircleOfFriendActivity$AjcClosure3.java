/*
 * Around-advice closure for the "my joined groups" tab. When the intercept aspect proceeds, it
 * runs showMyJoin_aroundBody2 with the activity from slot 0 and the join point from slot 1.
 */
package dahe.cn.dahelive.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CircleOfFriendActivity$AjcClosure3 extends AroundClosure { public CircleOfFriendActivity$AjcClosure3(Object[] args) { super(args); }
        public Object run(Object[] args) {
            Object[] state = (Object[]) this.state;
            CircleOfFriendActivity.showMyJoin_aroundBody2((CircleOfFriendActivity) state[0], (JoinPoint) state[1]);
            return null;
        }
    }
