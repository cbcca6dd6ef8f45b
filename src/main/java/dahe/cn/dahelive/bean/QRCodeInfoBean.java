/*
 * Holds a scanned code's payload text, a numeric type and an expiry date kept as an unparsed
 * string.
 */
package dahe.cn.dahelive.bean;

public class QRCodeInfoBean {

        private String expireDate;
        /**
         * A type code kept as a plain int, 0 when missing, with no values defined here.
         */
        private int interalType;
        private String content;

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public int getInteralType() {
            return interalType;
        }

        public void setInteralType(int interalType) {
            this.interalType = interalType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

}
