/*
 * Forwards items to a downstream consumer. accept rejects null, wraps the value in a
 * BillingViewModel and passes the wrapper on. apply forwards its second argument as a notification
 * and returns the first argument unchanged.
 */
package app.functions;

import streams.BillingViewModel;

public final class NonNullValueConsumer implements callbacks.EventType, callbacks.StoryParams {
    
    public final callbacks.StoryParams downstream;

    public NonNullValueConsumer(callbacks.StoryParams storyParams){
        this.downstream = storyParams;
    }

    public void accept(Object value) {
        FunctionUtils.requireNonNull(value,"value is null");
        streams.BillingViewModel wrapped = new streams.BillingViewModel(value);
        downstream.accept(wrapped);
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        streams.StoryParams notification = (streams.StoryParams) obj2;
        downstream.accept(notification);
        return obj;
    }

}
