/*
 * Parses device replies posted by BleDeviceManager.onBroadcast and updates the manager's state.
 * Every recognized reply starts with 0xA8, and its second byte gives the type, 1 to 13, which is
 * one more than the pendingRequest that sent it. Most types treat byte 2 as a status that must be
 * 0 and also require a valid checksum. On success they remove retryTask, reset retryCount to 1 and
 * set pendingRequest to -1. Types 8, 9 and 10 carry data instead of a status and check only the
 * checksum.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ResponseHandler extends Handler {

	final BleDeviceManager manager;

	ResponseHandler(BleDeviceManager bleDeviceManager) {
		super();
		manager = bleDeviceManager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A null payload is ignored. Every branch reads fixed indices from the array.
		byte[] returnBytes = (byte[]) msg.obj; // 返回的编码
		if (returnBytes != null) {
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 1)) {
				if ((returnBytes[2] != 0)
						|| !ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "设置日期失败",
							Toast.LENGTH_SHORT).show();
				} else {
					// 发送设置时间成功后关闭超时任务
					manager.handler.removeCallbacks(manager.retryTask);
					manager.retryCount = 1;
					// -1 matches no request number, so nothing is resent for this request.
					manager.pendingRequest = -1;
				}
			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 2)) {
				if ((returnBytes[2] != 0)
						|| !ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "",
							Toast.LENGTH_SHORT).show();
				} else {
					manager.handler.removeCallbacks(manager.retryTask);
					manager.retryCount = 1;
					// Clearing the name stops CommandRetryTask from sending it again later.
					manager.deviceName = "";
					manager.pendingRequest = -1;
					Toast.makeText(AppContext.getContext(), "修改设备名称成功",
							Toast.LENGTH_SHORT).show();
				}
			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 3)) {
				if ((returnBytes[2] != 0)
						|| !ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "",
							Toast.LENGTH_SHORT).show();
				} else {
					manager.handler.removeCallbacks(manager.retryTask);
					manager.retryCount = 1;
					manager.pendingRequest = -1;
					Toast.makeText(AppContext.getContext(), "重启设备成功",
							Toast.LENGTH_SHORT).show();
				}
			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 4)) {
				if ((returnBytes[2] != 0)
						|| !ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "",
							Toast.LENGTH_SHORT).show();
				} else {
					manager.handler.removeCallbacks(manager.retryTask);
					manager.retryCount = 1;
					manager.pendingRequest = -1;
					// A confirmed close also drops the connection, so later sendCommand calls do
					// nothing until a new device is connected.
					if (manager.connection != null) {
						manager.connection.disconnect();
						manager.connection = null;
					}
					if (manager.linkListener != null) {
						manager.linkListener.onClosed();
					}
					Toast.makeText(AppContext.getContext(), "关闭设备成功",
							Toast.LENGTH_SHORT).show();
				}
			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 5)) {
				if ((returnBytes[2] != 0)
						|| !ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "",
							Toast.LENGTH_SHORT).show();
				} else {
					manager.handler.removeCallbacks(manager.retryTask);
					manager.retryCount = 1;
					manager.pendingRequest = -1;
					Logger.log("MyBluetoothManager", "清除数据成功");
					Toast.makeText(AppContext.getContext(), "清除数据成功",
							Toast.LENGTH_SHORT).show();
				}

			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 6)) {
				if ((returnBytes[2] != 0)
						|| !ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "恢复出厂设置失败",
							Toast.LENGTH_SHORT).show();
				} else {
					manager.handler.removeCallbacks(manager.retryTask);
					manager.retryCount = 1;
					manager.pendingRequest = -1;
					Logger.log("MyBluetoothManager", "恢复出厂设置成功");
					Toast.makeText(AppContext.getContext(), "恢复出厂设置成功",
							Toast.LENGTH_SHORT).show();
				}
			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 7)) {
				if ((returnBytes[2] != 0)
						|| !ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "",
							Toast.LENGTH_SHORT).show();
				} else {
					manager.handler.removeCallbacks(manager.retryTask);
					manager.retryCount = 1;
					manager.pendingRequest = -1;
				}
			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 8)) {
				if (!ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "",
							Toast.LENGTH_SHORT).show();
				} else {
					// Steps come from bytes 2 and 3 and falls from bytes 4 and 5. retryTask is not
					// removed here, so the step query keeps repeating every 2 s while replies keep
					// resetting retryCount.
					manager.stepCount = ProtocolUtil.combine(returnBytes[2],
							returnBytes[3]);
					manager.fallTimes = ProtocolUtil.combine(returnBytes[4],
							returnBytes[5]);
					Logger.log("MyBluetoothManager", "stepCount="
							+ manager.stepCount + "   fallTimes="
							+ manager.fallTimes);
					manager.retryCount = 1;
				}
			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 9)) {
				if (!ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "",
							Toast.LENGTH_SHORT).show();
				} else {
					// 返回正确.
					manager.handler.removeCallbacks(manager.retryTask);
					// Only byte 2 carries the battery level; it is combined with 0 as the first
					// byte.
					manager.electricity = ProtocolUtil
							.combine((byte) 0, returnBytes[2]);
					Logger.log("MyBluetoothManager", "electric="
							+ manager.electricity);
					manager.retryCount = 1;
					manager.pendingRequest = -1;
				}
			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 10)) {
				if (!ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "获取固件版本失败",
							Toast.LENGTH_SHORT).show();
				} else {
					manager.handler.removeCallbacks(manager.retryTask);
					// Bytes 2 to 7 hold the version as six characters, and bytesToString maps each
					// one to a char.
					byte[] versionBytes = { returnBytes[2], returnBytes[3],
							returnBytes[4], returnBytes[5], returnBytes[6],
							returnBytes[7] };
					manager.firmwareVersion = manager.bytesToString(versionBytes);

					Logger.log("MyBluetoothManager", "version="
							+ manager.firmwareVersion);
					manager.retryCount = 1;
					manager.pendingRequest = -1;
					if (manager.stepListener != null) {
						manager.stepListener.onVersionReceived();
					}
				}
			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 11)) {
				if ((returnBytes[2] != 0)
						|| !ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "开始计数失败",
							Toast.LENGTH_SHORT).show();
				} else {
					manager.retryCount = 1;
					// A successful start switches the running retry task to request 7, so step
					// counts are polled next, and retryTask is not removed.
					manager.pendingRequest = 7;
					Logger.log("MyBluetoothManager", "开始计数成功");
					Toast.makeText(AppContext.getContext(), "开始计数成功",
							Toast.LENGTH_SHORT).show();
				}
			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 12)) {
				if ((returnBytes[2] != 0)
						|| !ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "",
							Toast.LENGTH_SHORT).show();
				} else {
					manager.handler.removeCallbacks(manager.retryTask);
					manager.retryCount = 1;
					manager.pendingRequest = -1;
					Logger.log("MyBluetoothManager", "暂停计数成功");
					Toast.makeText(AppContext.getContext(), "暂停计数成功",
							Toast.LENGTH_SHORT).show();
				}
			}
			if ((returnBytes[0] == (byte) 0xA8) && (returnBytes[1] == 13)) {
				if ((returnBytes[2] != 0)
						|| !ProtocolUtil.verifyChecksum(returnBytes)) {
					Toast.makeText(AppContext.getContext(), "退出计数失败",
							Toast.LENGTH_SHORT).show();
				} else {
					// When no clear is pending, exiting ends the cycle. Otherwise the clear is
					// marked done and request 10 runs again, which then starts counting because
					// clearPending is now false.
					if (!manager.clearPending) {
						manager.handler.removeCallbacks(manager.retryTask);
						manager.pendingRequest = -1;
					} else {
						manager.clearPending = false;
						manager.pendingRequest = 10;
					}
					manager.retryCount = 1;
					Logger.log("MyBluetoothManager", "退出计数成功");
				}
			}
		}
	}
}
