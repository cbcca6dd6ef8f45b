/*
 * Turns entries into section rows: one constructor makes a header from a flag and a title, and the
 * other wraps one ForeshowModel.DataArray item.
 */
package dahe.cn.dahelive.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionModel extends SectionEntity<ForeshowModel.DataArray> {


    public SectionModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionModel(ForeshowModel.DataArray dataArray) {
        super(dataArray);
    }


}
