package com.norveren.lstea.service.pojo;

/** Response of lastLogin and uploadAvatar: the full account record, as getLogin gives it. */
public class lastLogin extends Result {
    private getCreateUser.DataBean data;

    public getCreateUser.DataBean getData() { return data; }
}
