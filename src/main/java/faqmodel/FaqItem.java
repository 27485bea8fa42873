package faqmodel;

/**
 * One FAQ entry: a question and its answer.
 */
public class FaqItem {
    public String question;
    public String answer;
}
