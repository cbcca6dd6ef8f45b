/*
 * Requests a share poster for a news item or video by sending a caller-built body to getShareImg
 * and delivering the PosterInfo to the observer.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.INewsOrVideoPosterContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.PosterInfo;

public class NewsOrVideoPosterModel extends XDModel implements INewsOrVideoPosterContract.Model{

    @Override
    public void createNewsOrVideoPoster(String body, XDBaseObserver<PosterInfo> observer) {
        // The body is forwarded unchanged, so its format is set entirely by the caller.
        RetrofitManager.getService().getShareImg("YOUR_APP_KEY", body)
                .compose(RxThreadUtils.observableToMain())
                .subscribe(observer);
    }

}
