/*
 * AspectJ around closure for joinAndCancel. When the interceptor's advice proceeds, run unpacks
 * the state array in the order joinAndCancel packed it (fragment, userId, boxed type, circleId,
 * adapter, boxed position, join point) and calls joinAndCancelBody.
 */
package dahe.cn.dahelive.view.fragment.newhome;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CircleOfFriendFragment$AjcClosure1 extends AroundClosure {

  public CircleOfFriendFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  //这里的返回值是ProceedingJoinPoint.proceed()的返回值
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CircleOfFriendFragment.joinAndCancelBody((CircleOfFriendFragment) state[0], (String) state[1], Conversions.intValue(state[2]), (String) state[3], (BaseQuickAdapter) state[4], Conversions.intValue(state[5]), (JoinPoint) state[6]);
    return null;
  }
}
