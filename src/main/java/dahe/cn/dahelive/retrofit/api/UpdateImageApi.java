/*
 * Describes an image upload request for the HTTP library, sent as a form body to the common upload
 * path with the file held in the field.
 */
package dahe.cn.dahelive.retrofit.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

public class UpdateImageApi implements IRequestApi, IRequestType {

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    public UpdateImageApi(File file) {
        this.file = file;
    }

    /**
     * Returns this so the call can be chained.
     */
    public UpdateImageApi setImage(File file) {
        this.file = file;
        return this;
    }

    @Override
    public String getApi() {
        return  "/dahe/app/v1/common/upload?";
    }


    private File file;

}
