// Stand-in for the support-chat SDK's completion callback (zendesk.chat.CompletionCallback).
package zendesk.chat;

public interface CompletionCallback<T> {
    void onCompleted(T result);
}
