package messageinfo;

/**
 * The injector of com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment in the fragment component: its Hilt_ base casts the component to this
 * type when the fragment attaches. The fragment has no injected fields, so it declares no method.
 */
public interface MessageInfoEventListener {
}
