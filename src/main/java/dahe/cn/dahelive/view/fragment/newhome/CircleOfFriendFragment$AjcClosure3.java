/*
 * Around closure for showMyJoin. When the interceptor's advice proceeds, run casts state[0] to the
 * fragment and state[1] to the join point, then calls showMyJoinBody and returns null.
 */
package dahe.cn.dahelive.view.fragment.newhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CircleOfFriendFragment$AjcClosure3 extends AroundClosure {

  public CircleOfFriendFragment$AjcClosure3(Object[] args) {
    super(args);
  }

  //这里的返回值是ProceedingJoinPoint.proceed()的返回值
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CircleOfFriendFragment.showMyJoinBody((CircleOfFriendFragment) state[0], (JoinPoint) state[1]);
    return null;
  }
}
