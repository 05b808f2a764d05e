/*
 * Registration reply that reuses the login reply's status and user data unchanged.
 */
package com.alnora.sggameshop.response.NewRegister;

import com.alnora.sggameshop.response.NewLogin.NewLoginAPIResponse;

public class NewRegisterResponse extends NewLoginAPIResponse {
}
