/*
 * Plain holder for a named configuration entry with an int success flag and an int page grey
 * switch.
 */
package dahe.cn.dahelive.bean;

public class AppGrayBean
{
    private int isSuccess;
    private String configName;//配置名称
    /**
     * An int, not a boolean; it reads 0 until a setter assigns it.
     */
    private int pageGreySwitch;//页面灰度开关
    
    public String getConfigName()
    {
        return configName;
    }
    
    public void setConfigName(String configName)
    {
        this.configName = configName;
    }
    
    public int getPageGreySwitch()
    {
        return pageGreySwitch;
    }
    
    public void setPageGreySwitch(int pageGreySwitch)
    {
        this.pageGreySwitch = pageGreySwitch;
    }
    
    public int getIsSuccess()
    {
        return isSuccess;
    }
    
    public void setIsSuccess(int isSuccess)
    {
        this.isSuccess = isSuccess;
    }
}
