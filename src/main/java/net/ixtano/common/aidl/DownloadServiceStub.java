package net.ixtano.common.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import net.ixtano.common.file.FileDownloadInfo;

public abstract class DownloadServiceStub extends Binder implements IDownloadService
{
  static final int TRANSACTION_download = 1;
  private static final String DESCRIPTOR = "net.ixtano.common.aidl.IDownloadService";

  public DownloadServiceStub()
  {
    attachInterface(this, DESCRIPTOR);
  }

  public static IDownloadService asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
    if ((localInterface != null) && ((localInterface instanceof IDownloadService)))
      return (IDownloadService)localInterface;
    return new DownloadServiceProxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean handled;
    switch (code)
    {
    case TRANSACTION_download:
      data.enforceInterface(DESCRIPTOR);
      FileDownloadInfo info;
      if (data.readInt() != 0)
        info = FileDownloadInfo.CREATOR.createFromParcel(data);
      else
        info = null;
      startDownload(info);
      reply.writeNoException();
      handled = true;
      break;
    case INTERFACE_TRANSACTION:
      reply.writeString(DESCRIPTOR);
      handled = true;
      break;
    default:
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
