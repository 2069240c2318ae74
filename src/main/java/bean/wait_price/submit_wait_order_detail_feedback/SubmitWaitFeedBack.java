/*
 * Holds the response to submitting order feedback, exposing only its status string through a plain
 * getter and setter.
 */
package bean.wait_price.submit_wait_order_detail_feedback;

import java.io.Serializable;

/**
 * 提交订单反馈的返回
 */
public class SubmitWaitFeedBack implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
