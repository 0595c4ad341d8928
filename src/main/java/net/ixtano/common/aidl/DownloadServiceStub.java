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
    attachInterface(this, "net.ixtano.common.aidl.IDownloadService");
  }

  public static IDownloadService asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null)
      return null;
    IInterface localIInterface = paramIBinder.queryLocalInterface("net.ixtano.common.aidl.IDownloadService");
    if ((localIInterface != null) && ((localIInterface instanceof IDownloadService)))
      return (IDownloadService)localIInterface;
    return new DownloadServiceProxy(paramIBinder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    boolean bool;
    switch (paramInt1)
    {
    case 1:
      paramParcel1.enforceInterface("net.ixtano.common.aidl.IDownloadService");
      FileDownloadInfo localFileDownloadInfo;
      if (paramParcel1.readInt() != 0)
        localFileDownloadInfo = (FileDownloadInfo)FileDownloadInfo.CREATOR.createFromParcel(paramParcel1);
      else
        localFileDownloadInfo = null;
      startDownload(localFileDownloadInfo);
      paramParcel2.writeNoException();
      bool = true;
      break;
    case 1598968902:
      paramParcel2.writeString("net.ixtano.common.aidl.IDownloadService");
      bool = true;
      break;
    default:
      bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      break;
    }
    return bool;
  }
}
