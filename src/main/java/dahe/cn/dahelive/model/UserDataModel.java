/*
 * Wallet response holding only the diamond balance, read-only.
 */
package dahe.cn.dahelive.model;

/**
 * 用户钱包信息（appuser/getuser?）：钻石余额
 */
public class UserDataModel {

    private int moneySize;

    public int getMoneySize() {
        return moneySize;
    }
}
