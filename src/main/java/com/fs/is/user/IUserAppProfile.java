package com.fs.is.user;

/**
 * The roles a user holds in an application, kept in state as "AUTHORIZEDAPPROLES".
 */
public interface IUserAppProfile {
}
