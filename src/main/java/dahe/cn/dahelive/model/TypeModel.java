/*
 * Describes one channel with its name, id, sort position, creation time, state and two display
 * flags, all stored and returned without checks or conversion.
 */
package dahe.cn.dahelive.model;

public class TypeModel {

    private String channel_name;  //频道名称
    /**
     * The display flags and channel_state are ints whose values carry no meaning defined in this
     * class; each reads 0 until set.
     */
    private int live_display;
    /**
     * Sort position is only stored; nothing here orders a list of channels by it.
     */
    private int channel_sorting;
    private int channel_id;
    /**
     * Creation time stays text, not a parsed date.
     */
    private String creation_time;
    private int channel_state;
    private int river_display;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public int getLive_display() {
        return live_display;
    }

    public void setLive_display(int live_display) {
        this.live_display = live_display;
    }

    public int getChannel_sorting() {
        return channel_sorting;
    }

    public void setChannel_sorting(int channel_sorting) {
        this.channel_sorting = channel_sorting;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public int getChannel_state() {
        return channel_state;
    }

    public void setChannel_state(int channel_state) {
        this.channel_state = channel_state;
    }

    public int getRiver_display() {
        return river_display;
    }

    public void setRiver_display(int river_display) {
        this.river_display = river_display;
    }
}
