/*
 * Holds one question and its answer as two plain strings; setting one leaves the other unchanged,
 * so entries can be built field by field.
 */
package bean.score_rule;

import java.io.Serializable;

/**
 * 一条积分规则问答
 */
public class ScoreRuleData implements Serializable {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
