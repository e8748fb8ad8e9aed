/*
 * Feeds a ListView with the messages of one chat conversation and draws voice messages with either
 * a send or a receive layout. Reloads go through MessageHandler: requestReload, reloadAndScrollTo
 * and reloadAndScrollToBottom queue what=0, which copies the conversation into messages. Some of
 * them also queue what=1 or 2 to scroll, and getView reads from that array. For voice rows,
 * bindVoiceMessage wires up VoicePlayClickListener, download callbacks and the send-status icons.
 * Resends go through EMChatManager with a MessageSendCallback, which ends in SendStatusRunnable on
 * the UI thread and redraws the list. The context must be a ChatActivity, because bindVoiceMessage
 * and getView cast activity to it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.ChatActivity;
import com.zalriro.skidding.view.CircleImageView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.EMLog;

import java.util.Date;

public class ChatMessageAdapter extends BaseAdapter {

  /**
   * Conversation id used to fetch the conversation and passed to each VoicePlayClickListener.
   */
  private String chatId;
  Activity activity;
  EMConversation conversation;
  /**
   * Snapshot of the conversation taken by MessageHandler on what=0. It stays null until the first
   * reload, so until then getCount is 0 and getMessage returns null.
   */
  EMMessage[] messages = null;
  private LayoutInflater inflater;
  private Context context;
  /**
   * Built during field initialisation with Handler's no-argument constructor, so it binds to the
   * Looper of the thread that creates the adapter. That thread needs a Looper, normally the UI
   * thread, for reloads to run there.
   */
  Handler handler = new MessageHandler(this);

  public ChatMessageAdapter(Context context, String chatId) {
    this.chatId = chatId;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    // Throws ClassCastException unless the context is an Activity.
    this.activity = (Activity) context;
    this.conversation = EMChatManager.getInstance().getConversation(chatId);
  }

  /**
   * Uses the receive layout when direct is RECEIVE and the send layout for anything else.
   */
  private View createItemView(EMMessage msg, int position) {
    if (msg.direct == EMMessage.Direct.RECEIVE) {
      return this.inflater.inflate(R.layout.chat_voice_message_view_receive, null);
    }

    return this.inflater.inflate(R.layout.chat_voice_message_view_send, null);
  }

  private void loadAvatar(EMMessage msg, ImageView icon) {
    if (msg.direct == EMMessage.Direct.SEND) {
      ImageLoader.getInstance().displayImage("", icon);
    } else {
      ImageLoader.getInstance().displayImage("", icon);
    }
  }

  /**
   * Fills the voice-specific parts of a row: the duration label, the play listener and icon, the
   * unread dot and progress bar for received clips, and the progress bar or resend icon for sent
   * ones.
   */
  private void bindVoiceMessage(EMMessage msg, final VoiceMessageHolder holder, final int position, View convertView) {
    VoiceMessageBody voiceBody = (VoiceMessageBody) msg.getBody();

    // A non-positive getLength() hides the label but keeps its space (INVISIBLE).
    if (voiceBody.getLength() > 0) {
      // For example, a length of 5 is shown as 5 followed by a double-quote mark.
      holder.durationText.setText(voiceBody.getLength() + "\"");
      holder.durationText.setVisibility(View.VISIBLE);
    } else {
      holder.durationText.setVisibility(View.INVISIBLE);
    }

    // A new listener is made on each bind, so a recycled row plays the message it now shows.
    holder.voiceIcon.setOnClickListener(new VoicePlayClickListener(msg, holder.voiceIcon, holder.unreadDot, this, this.activity, this.chatId));

    // The icon animates only while a clip is playing and the activity title equals getMsgId(). The cast
    // requires the adapter to live in a ChatActivity.
    if ((((ChatActivity) this.activity).title != null) && (((ChatActivity) this.activity).title.equals(msg.getMsgId())) && (VoicePlayClickListener.playing)) {
      if (msg.direct == EMMessage.Direct.RECEIVE) {
        holder.voiceIcon.setImageResource(R.anim.audio_receive_voice_anim);
      } else {
        holder.voiceIcon.setImageResource(R.anim.audio_send_voice_anim);
      }
      ((AnimationDrawable) holder.voiceIcon.getDrawable()).start();
    } else {
      // Otherwise the row gets a static icon matching the direction, which also resets a recycled
      // row that was animating.
      if (msg.direct == EMMessage.Direct.RECEIVE)
        holder.voiceIcon.setImageResource(R.drawable.skidding_chat_receive_voice_playing);
      else {
        holder.voiceIcon.setImageResource(R.drawable.skidding_chat_send_voice_playing);
      }

    }

    if (msg.direct == EMMessage.Direct.RECEIVE) {
      // The unread dot follows isListened, and INVISIBLE keeps its space in the row.
      if (msg.isListened())
        holder.unreadDot.setVisibility(View.INVISIBLE);
      else {
        holder.unreadDot.setVisibility(View.VISIBLE);
      }
      EMLog.i("msg", "it is receive msg");
      // A clip still downloading keeps its progress bar visible and gets a FileMessageCallback,
      // which hides the bar when the download ends.
      if (msg.status == EMMessage.Status.INPROGRESS) {
        holder.progress.setVisibility(View.VISIBLE);
        EMLog.i("msg", "!!!! back receive");
        msg.getBody().setDownloadCallback(new FileMessageCallback(this, holder));
      } else {
        holder.progress.setVisibility(View.INVISIBLE);
      }
    } else {
      EMMessage.Status status = msg.status;
      // For sent clips, SUCCESS hides both the progress bar and the resend icon, FAIL shows the
      // resend icon, and INPROGRESS shows the progress bar.
      switch (status) {
        case SUCCESS:
          holder.progress.setVisibility(View.GONE);
          holder.resendIcon.setVisibility(View.GONE);
          break;
        case FAIL:
          holder.progress.setVisibility(View.GONE);
          holder.resendIcon.setVisibility(View.VISIBLE);
          break;
        case INPROGRESS:
          holder.progress.setVisibility(View.VISIBLE);
          holder.resendIcon.setVisibility(View.GONE);
          break;
        default:
          // Any other status starts a send from inside the bind, so drawing the row can itself
          // start a send.
          this.resendMessage(msg, holder);
      }
    }
  }

  /**
   * Called from MessageSendCallback. It moves to the UI thread before SendStatusRunnable touches
   * any views.
   */
  final void updateMessageStatus(EMMessage msg, VoiceMessageHolder holder) {
    this.activity.runOnUiThread(new SendStatusRunnable(this, msg, holder));
  }

  /**
   * Coalesces reload requests: while a what=0 message is still queued, that pending reload will
   * read the latest conversation, so no second one is queued. For example, three calls made before
   * the handler runs produce one reload.
   */
  public void requestReload() {

    if (this.handler.hasMessages(0)) {
      return;
    }

    Message msg = this.handler.obtainMessage(0);

    this.handler.sendMessage(msg);
  }

  /**
   * Queues a reload and then a scroll. The handler runs them in order, so the scroll to pos
   * happens after notifyDataSetChanged has seen the new array. Unlike requestReload, this always
   * queues a reload.
   */
  public void reloadAndScrollTo(int pos) {

    this.handler.sendMessage(this.handler.obtainMessage(0));

    Message msg = this.handler.obtainMessage(2);
    msg.arg1 = pos;

    this.handler.sendMessage(msg);
  }

  /**
   * Puts the row back to its in-progress look before sending. The callback later redraws the row
   * through updateMessageStatus.
   */
  public void resendMessage(EMMessage msg, final VoiceMessageHolder holder) {
    holder.resendIcon.setVisibility(View.GONE);
    holder.progress.setVisibility(View.VISIBLE);

    System.currentTimeMillis();
    EMChatManager.getInstance().sendMessage(msg, new MessageSendCallback(this, msg, holder));
  }

  public EMMessage getMessage(int index) {
    // An index at or past the end gives null, and so does any index before the first reload.
    if ((this.messages == null) || (index >= this.messages.length)) {
      return null;
    }
    return this.messages[index];
  }

  /**
   * Reloads and then scrolls to the last row. what=1 reads messages.length, so the reload has to
   * be queued first.
   */
  public void reloadAndScrollToBottom() {
    this.handler.sendMessage(this.handler.obtainMessage(0));
    this.handler.sendMessage(this.handler.obtainMessage(1));
  }

  @Override
  public int getCount() {
    return this.messages == null ? 0 : this.messages.length;
  }

  public Object getItem(int position) {
    return getMessage(position);
  }

  public long getItemId(int position) {
    return position;
  }

  /**
   * -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE, so such rows are never recycled. Types 6 and 7 keep
   * the send and receive layouts apart, so a convertView always matches the direction it was
   * inflated for. Both values are below getViewTypeCount.
   */
  @Override
  public int getItemViewType(int position) {
    EMMessage msg = getMessage(position);
    // Voice messages get type 7 or 6 depending on direct. All other messages, and a null one, get -1.
    return msg == null ? -1 : msg.getType() == EMMessage.Type.VOICE ? msg.direct == EMMessage.Direct.RECEIVE ? 7 : 6 : -1;
  }

  @SuppressLint("NewApi")
  public View getView(final int position, View convertView, ViewGroup parent) {
    final EMMessage msg = getMessage(position);
    EMMessage.ChatType chatType = msg.getChatType();
    VoiceMessageHolder holder;
    // The holder is created only along with a fresh view. Recycled views of the same type carry it
    // in their tag.
    if (convertView == null) {
      holder = new VoiceMessageHolder();
      convertView = createItemView(msg, position);
      holder.voiceIcon = ((ImageView) convertView.findViewById(R.id.chat_message_voice_icon));
      holder.avatar = ((CircleImageView) convertView.findViewById(R.id.chat_message_avatar));
      holder.durationText = ((TextView) convertView.findViewById(R.id.chat_message_voice_duration));
      holder.progress = ((ProgressBar) convertView.findViewById(R.id.chat_message_progress));
      holder.resendIcon = ((ImageView) convertView.findViewById(R.id.chat_message_status_icon));
      holder.nameText = ((TextView) convertView.findViewById(R.id.chat_message_sender_name));
      holder.unreadDot = ((ImageView) convertView.findViewById(R.id.chat_message_voice_unread_dot));
      convertView.setTag(holder);
    } else {
      holder = (VoiceMessageHolder) convertView.getTag();
    }

    // The sender name is set only for received messages in group chats and chat rooms.
    if (((chatType == EMMessage.ChatType.GroupChat) || (chatType == EMMessage.ChatType.ChatRoom)) && (msg.direct == EMMessage.Direct.RECEIVE)) {
      holder.nameText.setText(msg.getFrom());
    }
    // This branch is entered for group and chat-room messages and for anything not sent. The inner
    // test then leaves only received one-to-one messages to ack.
    if ((chatType == EMMessage.ChatType.GroupChat) || (chatType == EMMessage.ChatType.ChatRoom) || (msg.direct != EMMessage.Direct.SEND)) {
      // Acks only TXT or LOCATION messages in one-to-one chats that are not voice calls. After a
      // successful ack isAcked is set, so later binds skip it. If the ack throws, isAcked stays false and the
      // next bind retries.
      if (((msg.getType() == EMMessage.Type.TXT) || (msg.getType() == EMMessage.Type.LOCATION)) && (!msg.isAcked) && (chatType != EMMessage.ChatType.GroupChat) && (chatType != EMMessage.ChatType.ChatRoom) && (!msg.getBooleanAttribute("is_voice_call", false))) {
        try {
          EMChatManager.getInstance().ackMessageRead(msg.getFrom(), msg.getMsgId());
          msg.isAcked = true;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      // These two views are looked up on every bind of a sent one-to-one message. They may be
      // missing from the layout, hence the null checks.
      holder.readStatus = ((TextView) convertView.findViewById(R.id.chat_message_read_status));
      holder.deliveredText = ((TextView) convertView.findViewById(R.id.chat_message_delivered_status));
      if (holder.readStatus != null)
        if (msg.isAcked) {
          if (holder.deliveredText != null)
            holder.deliveredText.setVisibility(View.INVISIBLE);
          holder.readStatus.setVisibility(View.INVISIBLE);
        } else {
          holder.readStatus.setVisibility(View.INVISIBLE);
          if (holder.deliveredText != null)
            if (msg.isDelivered)
              holder.deliveredText.setVisibility(View.VISIBLE);
            else {
              holder.deliveredText.setVisibility(View.INVISIBLE);
            }
        }
    }

    loadAvatar(msg, holder.avatar);

    switch (msg.getType()) {
      case VOICE:
        bindVoiceMessage(msg, holder, position, convertView);
        break;
      default:
        break;
    }

    if (msg.direct == EMMessage.Direct.SEND) {
      // Sent rows get a resend listener on the status icon, carrying this row's position and
      // message.
      convertView.findViewById(R.id.chat_message_status_icon).setOnClickListener(new ResendClickListener(this, position, msg));
    } else {
      this.context.getResources().getString(R.string.service_number);
      if (!((ChatActivity) this.activity).robotChat) {
        EMMessage.ChatType roomType = EMMessage.ChatType.ChatRoom;
      }
    }
    TextView timeStampView = (TextView) convertView.findViewById(R.id.chat_message_time_stamp);
    // The first row always shows its time. A later row shows it only when the previous message is
    // missing or DateUtils.isCloseEnough rejects the gap between the two message times.
    if (position == 0) {
      timeStampView.setText(DateUtils.getTimestampString(new Date(msg.getMsgTime())));
      timeStampView.setVisibility(View.VISIBLE);
    } else {
      EMMessage prevMessage = getMessage(position - 1);
      if ((prevMessage != null) && (DateUtils.isCloseEnough(msg.getMsgTime(), prevMessage.getMsgTime()))) {
        timeStampView.setVisibility(View.GONE);
      } else {
        timeStampView.setText(DateUtils.getTimestampString(new Date(msg.getMsgTime())));
        timeStampView.setVisibility(View.VISIBLE);
      }
    }
    return convertView;
  }

  public int getViewTypeCount() {
    // This must exceed every type getItemViewType returns, here 6 and 7.
    return 18;
  }
}
