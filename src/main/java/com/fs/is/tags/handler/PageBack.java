/*
 * Sends the user back by copying the pageBack value from the request's state into the FormBean's
 * next page. Any failure, such as a missing FormBean, is logged under the configfile attribute and
 * rethrown as IFSTagException.
 */
package com.fs.is.tags.handler;

import com.fs.is.log.LOG;
import com.fs.is.state.IState;
import com.fs.is.state.StateFactory;
import com.fs.is.tags.exception.IFSTagException;

import javax.servlet.http.HttpServletRequest;

public class PageBack implements IBusinessInteraction {
  public PageBack() {
  }

  public void interact(HttpServletRequest request) throws Exception {
    try {
      IFormBean formBean = (IFormBean) request.getAttribute("FormBean");
      IState objState = StateFactory.getState(request);
      formBean.setNextPage((String) objState.getAttribute("pageBack"));
    } catch (Exception e) {
      String configFileName = (String) request.getAttribute("configfile");
      LOG.ERROR(configFileName, "PageBack:interact" + e.toString());
      throw new IFSTagException(e, "PageBack:interact");
    }
  }
}
